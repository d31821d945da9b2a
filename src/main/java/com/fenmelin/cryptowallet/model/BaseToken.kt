/*
 * Immutable token record with address, name and symbol, all strings.
 */
package com.fenmelin.cryptowallet.model

data class BaseToken(
    val address: String,
    val name: String,
    val symbol: String
)
