/*
 * One coin row: two Double prices with id, image, name and symbol strings.
 */
package com.fenmelin.cryptowallet.model

data class CoinListModelItem(
    val current_price: Double,
    val id: String,
    val image: String,
    val name: String,
    val price_change_24h: Double,
    val symbol: String
)
