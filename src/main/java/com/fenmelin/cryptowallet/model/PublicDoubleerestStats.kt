package com.fenmelin.cryptowallet.model

/**
 * bing_matches is typed Any, so callers must check its type before use.
 */
data class PublicDoubleerestStats(
    val alexa_rank: Double,
    val bing_matches: Any
)
