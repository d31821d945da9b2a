/*
 * Plays the dApp side of a WalletConnect v1 session against a local bridge server, while the
 * wallet side runs in the app. scanFromHome renders a QR image, walks Home's scanner through its
 * permission request and feeds the scan result back to Home. dappRequestsSession then publishes an
 * encrypted session request. connectAndAnswer taps a dialog button and decrypts the wallet's reply
 * from the queue the dApp socket fills. The order matters: the scan must create the session before
 * the request is published, and the reply arrives asynchronously on OkHttp's thread.
 */
package com.fenmelin.cryptowallet.fragment

import android.content.DialogInterface
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.StoredWallet
import com.fenmelin.cryptowallet.activity.HomeActivity
import com.fenmelin.cryptowallet.activity.QRScannerActivity
import com.fenmelin.cryptowallet.utils.custom.permissionhelper.PermissionActivity
import com.fenmelin.cryptowallet.waitUntil
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import com.ixdarex.walletconnect.WCCipher
import com.ixdarex.walletconnect.WCCipher.toHex
import com.ixdarex.walletconnect.WCEncryptionPayload
import java.awt.image.BufferedImage
import java.io.File
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import javax.imageio.ImageIO
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import standin.BridgeServer
import standin.StandInServer

/** HomeFragment's scanner joins a dApp's WalletConnect session through the bridge; the test plays the dApp. */
@RunWith(RobolectricTestRunner::class)
class WalletConnectTest {
    private val app = RuntimeEnvironment.getApplication()
    private val bridge = BridgeServer()
    /**
     * A fixed 32-byte key used both to encrypt the request and to decrypt the reply.
     */
    private val key = ByteArray(32) { (it * 7 + 1).toByte() }
    /**
     * Fresh per test instance, so messages from one test's session cannot match another test's
     * topic.
     */
    private val topic = UUID.randomUUID().toString()
    private val dappId = UUID.randomUUID().toString()
    /**
     * OkHttp delivers messages on its own thread. A blocking queue hands them to the test thread,
     * which polls it with a timeout.
     */
    private val toDapp = LinkedBlockingQueue<String>()
    private var dapp: WebSocket? = null

    @Before
    fun setUp() {
        // No node or API server: calls go to a closed local port and fail quietly.
        StoredWallet.store()
        bridge.start()
    }

    @After
    fun tearDown() {
        dapp?.cancel()
        bridge.stop()
    }

    /** Home's scanner button, permissions granted, the scanner reads [text] from its frame, Home gets the result. */
    private fun scanFromHome(text: String) {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 400, 400)
        val image = BufferedImage(400, 400, BufferedImage.TYPE_INT_RGB)
        // Dark QR modules become black pixels and light ones white.
        for (x in 0 until 400) for (y in 0 until 400) image.setRGB(x, y, if (matrix[x, y]) 0 else 0xFFFFFF)
        val frame = File.createTempFile("frame", ".png").also { ImageIO.write(image, "png", it) }
        // Set before any activity is built, since the scanner is only built further down in this
        // method.
        System.setProperty("codescanner.frame", frame.path)

        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<View>(R.id.qrScanner).performClick()
        val permissionIntent = shadowOf(home).nextStartedActivity
        assertEquals(PermissionActivity::class.java.name, permissionIntent.component?.className)
        val permission = Robolectric.buildActivity(PermissionActivity::class.java, permissionIntent).setup().get()
        val asked = shadowOf(permission).lastRequestedPermission
        // Every requested permission is granted, whatever their number, and the result array below
        // is sized to match.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        permission.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        shadowOf(Looper.getMainLooper()).idle()

        // Home started the scanner for a result, so the intent is taken from the for-result queue.
        val scan = shadowOf(home).nextStartedActivityForResult.intent
        assertEquals(QRScannerActivity::class.java.name, scan.component?.className)
        val scanner = shadowOf(Robolectric.buildActivity(QRScannerActivity::class.java, scan).setup().get())
        // Hands the scanner's result code and intent back to Home, which is how the scanned text
        // reaches Home.
        shadowOf(home).receiveResult(scan, scanner.resultCode, scanner.resultIntent)
    }

    /** The dApp listens on its own peer id and publishes its session request to the session topic. */
    private fun dappRequestsSession() {
        dapp = OkHttpClient().newWebSocket(Request.Builder().url(bridge.url).build(), object : WebSocketListener() {
            override fun onMessage(webSocket: WebSocket, text: String) {
                toDapp.add(text)
            }
        })
        val meta = mapOf("name" to "Test dApp", "url" to "http://127.0.0.1", "description" to "A dApp")
        val request = mapOf("id" to 42, "jsonrpc" to "2.0", "method" to "wc_sessionRequest",
            "params" to listOf(mapOf("peerId" to dappId, "peerMeta" to meta)))
        val payload = Gson().toJson(WCCipher.encrypt(Gson().toJson(request).toByteArray(), key))
        // Subscribes to its own peer id before publishing, so it is already listening when the
        // wallet replies on that topic.
        dapp!!.send(Gson().toJson(mapOf("topic" to dappId, "type" to "sub", "payload" to "")))
        dapp!!.send(Gson().toJson(mapOf("topic" to topic, "type" to "pub", "payload" to payload)))
    }

    private fun connectAndAnswer(button: Int): JsonObject {
        // A version-1 session URI. The bridge url is URL-encoded because it sits inside a query
        // parameter.
        scanFromHome("wc:$topic@1?bridge=${URLEncoder.encode(bridge.url, "UTF-8")}&key=${key.toHex()}")
        dappRequestsSession()
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("Test dApp", shadowOf(dialog).title)
        dialog.getButton(button).performClick()
        // Without this idle the click would not reach its listener, and no reply would be sent.
        shadowOf(Looper.getMainLooper()).idle() // the dialog hands the click to its listener through the looper

        // Waits up to 20 s for the reply. A missing one becomes an empty object, so the topic
        // assertion fails instead of a null pointer exception.
        val message = JsonParser.parseString(toDapp.poll(20, TimeUnit.SECONDS) ?: "{}").asJsonObject
        assertEquals(dappId, message.get("topic")?.asString)
        val encrypted = Gson().fromJson(message.get("payload").asString, WCEncryptionPayload::class.java)
        val answer = JsonParser.parseString(String(WCCipher.decrypt(encrypted, key))).asJsonObject
        // The reply must carry the request's id 42 to count as the answer to it.
        assertEquals(42, answer.get("id").asInt)
        return answer
    }

    @Test
    fun approveSendsStoredAddressAndNodesChainId() {
        val node = StandInServer.start()
        // Replaces the no-server wallet stored in setUp with one that uses the node's url.
        StoredWallet.store(node.url)
        val result = connectAndAnswer(DialogInterface.BUTTON_POSITIVE).getAsJsonObject("result")
        node.stop()
        assertTrue(result.get("approved").asBoolean)
        assertEquals(StoredWallet.ADDRESS, result.getAsJsonArray("accounts").single().asString)
        assertEquals(5871, result.get("chainId").asInt)
    }

    @Test
    fun approveWithoutNodeAnswerRejects() {
        val answer = connectAndAnswer(DialogInterface.BUTTON_POSITIVE)
        // With no node answering, approving still produces an error reply instead of a result.
        assertTrue(answer.has("error") && !answer.has("result"))
    }

    @Test
    fun rejectSendsError() {
        val answer = connectAndAnswer(DialogInterface.BUTTON_NEGATIVE)
        assertTrue(answer.has("error") && !answer.has("result"))
    }

    @Test
    fun textThatIsNotSessionUriIsRefused() {
        // Text without the session URI form must be refused with a toast, and no session is
        // started.
        scanFromHome("#CryptoFenmelin::{\"wallet_address\":\"${StoredWallet.ADDRESS}\",\"amount\":\"\"}")
        assertEquals("Not a WalletConnect code", ShadowToast.getTextOfLatestToast())
    }
}
