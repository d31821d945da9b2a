/*
 * A fixed seedWord beside two mutable flags, isSelected and isAdded, both false by default.
 */
package com.fenmelin.cryptowallet.model

data class SeedPhraseModel(
    val seedWord: String,
    var isSelected: Boolean = false,
    var isAdded: Boolean = false
)
