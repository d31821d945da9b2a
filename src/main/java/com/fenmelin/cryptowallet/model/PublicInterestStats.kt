/*
 * Pairs a Double alexa_rank with bing_matches, typed Any so any non-null value fits.
 */
package com.fenmelin.cryptowallet.model

data class PublicInterestStats(
    val alexa_rank: Double,
    val bing_matches: Any
)
