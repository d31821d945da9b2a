/*
 * Three immutable Double amounts named base, quote and usd.
 */
package com.fenmelin.cryptowallet.model

data class Liquidity(
    val base: Double,
    val quote: Double,
    val usd: Double
)
