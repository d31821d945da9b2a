/*
 * Same shape as BaseToken: address, name and symbol strings, immutable.
 */
package com.fenmelin.cryptowallet.model

data class QuoteToken(
    val address: String,
    val name: String,
    val symbol: String
)
