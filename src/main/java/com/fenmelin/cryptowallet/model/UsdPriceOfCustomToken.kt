/*
 * Immutable data class pairing a Pair value with a schema version string.
 */
package com.fenmelin.cryptowallet.model

data class UsdPriceOfCustomToken(
    val pair          : Pair,
    val schemaVersion : String
)
