/*
 * Six Usd wrappers: the current price, then price change percentages over 1h, 24h, 7d, 30d and
 * 60d.
 */
package com.fenmelin.cryptowallet.model

data class MarketData(
    val current_price: Usd,
    val price_change_percentage_1h_in_currency: Usd,
    val price_change_percentage_24h_in_currency: Usd,
    val price_change_percentage_7d_in_currency: Usd,
    val price_change_percentage_30d_in_currency: Usd,
    val price_change_percentage_60d_in_currency: Usd
)
