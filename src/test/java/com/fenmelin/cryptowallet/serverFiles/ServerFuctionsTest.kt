/*
 * Checks that masterAPI reports failure for an HTTP 200 answer whose JSON status is "2": a local
 * HttpServer serves that body, wallet.api.url gets its address, and the listener must record the
 * failure with the body's message.
 */
package com.fenmelin.cryptowallet.serverFiles

import androidx.fragment.app.FragmentActivity
import com.fenmelin.cryptowallet.waitUntil
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ServerFuctionsTest {

    @Test
    fun statusOtherThanZeroOrOneIsAFailure() {
        // Port 0 lets the system choose a free port, which is read back from server.address below.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { exchange ->
            val body = """{"status":"2","message":"NOTOK"}""".toByteArray()
            // The declared length equals the body's byte count and the HTTP status is 200, so only
            // the JSON status can make the call fail.
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        server.start()
        try {
            System.setProperty("wallet.api.url", "http://127.0.0.1:${server.address.port}")
            val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
            var result: String? = null
            activity.masterAPI("https://explorer.ledger.example/api", hashMapOf("module" to "stats"), listener = object : ResponseListener {
                override fun onResponse(jsonRoot: JSONObject, message: String) { result = "response" }
                override fun onFailure(message: String) { result = "failure: $message" }
            })
            waitUntil { result != null }
            assertEquals("failure: NOTOK", result)
        } finally {
            System.clearProperty("wallet.api.url")
            server.stop(0)
        }
    }
}
