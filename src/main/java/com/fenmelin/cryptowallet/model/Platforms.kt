/*
 * Wraps a single platform name string as an immutable value object.
 */
package com.fenmelin.cryptowallet.model

data class Platforms(
    val platforms_name: String
)
