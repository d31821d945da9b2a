/*
 * Immutable coin record nesting Description, Image and MarketData with id, name and symbol.
 */
package com.fenmelin.cryptowallet.model

data class CoinDetailsModel(
    val description: Description,
    val id: String,
    val image: Image,
    val market_data: MarketData,
    val name: String,
    val symbol: String
)
