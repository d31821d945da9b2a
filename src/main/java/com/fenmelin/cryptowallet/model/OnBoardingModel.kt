/*
 * Onboarding page data: an optional Drawable image plus heading and content text.
 */
package com.fenmelin.cryptowallet.model

import android.graphics.drawable.Drawable

data class OnBoardingModel(
    val image: Drawable?,
    val heading: String,
    val content: String
)
