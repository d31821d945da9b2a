// Stand-in for the WalletConnect v1 bridge server that session URIs name (a remote server, not to
// be had): a websocket relay of subscribe/publish messages by topic, served on 127.0.0.1.
package standin

import com.google.gson.JsonParser
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer

/**
 * "sub" registers the connection for the message's topic and delivers what is held for it;
 * "pub" sends the message text to every connection subscribed to the topic, or holds it until
 * someone subscribes.
 */
class BridgeServer(port: Int = 0) {
    private val subscribers = mutableMapOf<String, MutableSet<WebSocket>>()
    private val held = mutableMapOf<String, MutableList<String>>()
    private val listening = CountDownLatch(1)
    private var failure: Exception? = null

    private val server = object : WebSocketServer(InetSocketAddress("127.0.0.1", port)) {
        override fun onStart() = listening.countDown()

        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {}

        override fun onMessage(conn: WebSocket, message: String) {
            val json = JsonParser.parseString(message).asJsonObject
            val topic = json.get("topic").asString
            synchronized(subscribers) {
                when (json.get("type").asString) {
                    "sub" -> {
                        subscribers.getOrPut(topic) { mutableSetOf() }.add(conn)
                        held.remove(topic)?.forEach { conn.send(it) }
                    }
                    "pub" -> {
                        val open = subscribers[topic].orEmpty().filter { it.isOpen }
                        if (open.isEmpty()) held.getOrPut(topic) { mutableListOf() }.add(message)
                        else open.forEach { it.send(message) }
                    }
                }
            }
        }

        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            synchronized(subscribers) { subscribers.values.forEach { it.remove(conn) } }
        }

        override fun onError(conn: WebSocket?, ex: Exception) {
            // With no connection the server itself failed (e.g. could not bind): start() reports it.
            if (conn == null) {
                failure = ex
                listening.countDown()
            }
        }
    }

    /** "http://127.0.0.1:PORT", as WalletConnect URIs carry the bridge. */
    val url: String
        get() = "http://127.0.0.1:${server.port}"

    /** Returns once the server listens. */
    fun start() {
        server.isReuseAddr = true
        server.start()
        listening.await()
        failure?.let { throw it }
    }

    fun stop() = server.stop()
}
