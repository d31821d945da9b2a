package com.ixdarex.walletconnect

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonParser
import com.ixdarex.walletconnect.WCCipher.hexToBytes
import com.ixdarex.walletconnect.models.WCPeerMeta
import com.ixdarex.walletconnect.models.session.WCSession
import java.util.UUID
import kotlin.random.Random
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

/**
 * The wallet side of a WalletConnect v1 session: one websocket to the session's bridge, with
 * every JSON-RPC payload encrypted by [WCCipher] under the session key.
 */
class WCClient(
    private val httpClient: OkHttpClient,
    builder: GsonBuilder
) {
    // Nulls are kept: killSession must send "chainId": null and "accounts": null.
    private val gson: Gson = builder.serializeNulls().create()

    @Volatile
    private var socket: WebSocket? = null
    private var key: ByteArray? = null
    private var peerId: String? = null
    private var peerMeta: WCPeerMeta? = null
    private var remotePeerId: String? = null
    private var handshakeId: Long = -1

    var session: WCSession? = null
        private set

    /**
     * Raised on the socket's thread with the request id, the dApp's peer id and its meta.
     */
    var onSessionRequest: (id: Long, remotePeerId: String, peer: WCPeerMeta) -> Unit = { _, _, _ -> }

    fun connect(session: WCSession, peerMeta: WCPeerMeta) {
        this.session = session
        this.peerMeta = peerMeta
        key = session.key.hexToBytes()
        val ownId = UUID.randomUUID().toString()
        peerId = ownId
        remotePeerId = null
        handshakeId = -1
        // OkHttp takes the bridge's http(s) URL and opens the socket as ws(s).
        socket = httpClient.newWebSocket(Request.Builder().url(session.bridge).build(), listener(session.topic, ownId))
    }

    fun approveSession(accounts: List<String>, chainId: Int): Boolean {
        if (handshakeId < 0) return false
        val result = mapOf(
            "approved" to true,
            "chainId" to chainId,
            "accounts" to accounts,
            "peerId" to peerId,
            "peerMeta" to peerMeta
        )
        return encryptAndSend(mapOf("id" to handshakeId, "jsonrpc" to "2.0", "result" to result))
    }

    fun rejectSession(message: String = "Session rejected"): Boolean {
        if (handshakeId < 0) return false
        val error = mapOf("code" to -32000, "message" to message)
        return encryptAndSend(mapOf("id" to handshakeId, "jsonrpc" to "2.0", "error" to error))
    }

    /**
     * Tells the dApp (when one has asked for the session) that it is over, then disconnects.
     */
    fun killSession(): Boolean {
        if (remotePeerId != null) {
            val update = mapOf("approved" to false, "chainId" to null, "accounts" to null)
            val id = System.currentTimeMillis() * 1000 + Random.nextInt(1000)
            encryptAndSend(mapOf("id" to id, "jsonrpc" to "2.0", "method" to "wc_sessionUpdate", "params" to listOf(update)))
        }
        return disconnect()
    }

    fun disconnect(): Boolean {
        val closed = socket?.close(1000, null) ?: false
        socket = null
        session = null
        key = null
        remotePeerId = null
        handshakeId = -1
        return closed
    }

    private fun listener(topic: String, ownId: String) = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            listOf(topic, ownId).forEach {
                webSocket.send(gson.toJson(mapOf("topic" to it, "type" to "sub", "payload" to "", "silent" to true)))
            }
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            // Messages still arriving on a socket already closed by disconnect() are ignored.
            if (webSocket !== socket) return
            val id: Long
            val remote: String
            val meta: WCPeerMeta
            try {
                val message = JsonParser.parseString(text).asJsonObject
                val payload = gson.fromJson(message.get("payload").asString, WCEncryptionPayload::class.java)
                val request = JsonParser.parseString(String(WCCipher.decrypt(payload, key!!), Charsets.UTF_8)).asJsonObject
                if (request.get("method")?.asString != "wc_sessionRequest") return
                val params = request.getAsJsonArray("params").get(0).asJsonObject
                id = request.get("id").asLong
                remote = params.get("peerId").asString
                meta = gson.fromJson(params.get("peerMeta"), WCPeerMeta::class.java)
            } catch (e: Exception) {
                // Not a payload of this session (bad hmac, wrong key, not JSON-RPC): dropped.
                return
            }
            handshakeId = id
            remotePeerId = remote
            onSessionRequest(id, remote, meta)
        }
    }

    private fun encryptAndSend(payload: Map<String, Any?>): Boolean {
        val socket = socket ?: return false
        val topic = remotePeerId ?: return false
        val encrypted = WCCipher.encrypt(gson.toJson(payload).toByteArray(Charsets.UTF_8), key!!)
        val message = mapOf("topic" to topic, "type" to "pub", "payload" to gson.toJson(encrypted), "silent" to true)
        return socket.send(gson.toJson(message))
    }
}
