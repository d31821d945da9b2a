/*
 * Pairs a Result value with message and status strings, all immutable.
 */
package com.fenmelin.cryptowallet.model

data class LatestUsdPriceOfEth(
    val message: String,
    val result: Result,
    val status: String
)
