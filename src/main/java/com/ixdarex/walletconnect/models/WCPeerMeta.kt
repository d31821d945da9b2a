package com.ixdarex.walletconnect.models

/**
 * What one side of a session tells the other about itself.
 */
data class WCPeerMeta(
    val name: String,
    val url: String,
    val description: String? = null,
    val icons: List<String> = listOf()
)
