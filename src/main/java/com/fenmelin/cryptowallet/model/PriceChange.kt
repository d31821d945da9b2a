/*
 * Holds four Double price-change figures, one per field, compared by value equality.
 */
package com.fenmelin.cryptowallet.model

data class PriceChange(
    val h1: Double,
    val h24: Double,
    val h6: Double,
    val m5: Double
)
