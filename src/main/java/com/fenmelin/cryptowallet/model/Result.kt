/*
 * Keeps the ethbtc and ethusd values and their timestamps, all four stored as String.
 */
package com.fenmelin.cryptowallet.model

data class Result(
    val ethbtc: String,
    val ethbtc_timestamp: String,
    val ethusd: String,
    val ethusd_timestamp: String
)
