package com.ixdarex.walletconnect.models.session

import java.net.URLDecoder
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

/**
 * A WalletConnect v1 session as carried by `wc:{topic}@1?bridge={url-encoded url}&key={hex}`.
 * The key is the hex of the 32-byte AES key both sides share.
 */
data class WCSession(
    val topic: String,
    val version: String,
    val bridge: String,
    val key: String
) {
    companion object {
        private val KEY = Regex("[0-9a-fA-F]{64}")

        /**
         * Returns null when [uri] is not a v1 session URI with an http(s) bridge and a 32-byte key.
         */
        fun from(uri: String): WCSession? {
            if (!uri.startsWith("wc:")) return null
            val topic = uri.substringAfter("wc:").substringBefore("@", "")
            val version = uri.substringAfter("@", "").substringBefore("?", "")
            val params = try {
                uri.substringAfter("?", "").split("&").associate {
                    it.substringBefore("=") to URLDecoder.decode(it.substringAfter("=", ""), "UTF-8")
                }
            } catch (e: IllegalArgumentException) {
                return null
            }
            val bridge = params["bridge"] ?: return null
            val key = params["key"] ?: return null
            if (topic.isEmpty() || version != "1" || bridge.toHttpUrlOrNull() == null || !KEY.matches(key)) {
                return null
            }
            return WCSession(topic, version, bridge, key)
        }
    }
}
