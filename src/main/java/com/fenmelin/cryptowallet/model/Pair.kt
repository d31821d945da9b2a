/*
 * Holds one pair's tokens, chain and dex ids, prices, volume, transactions and liquidity; priceUsd
 * and priceNative stay text while fdv is a Double.
 */
package com.fenmelin.cryptowallet.model

data class Pair(
    val baseToken: BaseToken,
    val chainId: String,
    val dexId: String,
    val fdv: Double,
    val liquidity: Liquidity,
    val pairAddress: String,
    val pairCreatedAt: Long,
    val priceChange: PriceChange,
    val priceNative: String,
    val priceUsd: String,
    val quoteToken: QuoteToken,
    val txns: Txns,
    val url: String,
    val volume: Volume
)
