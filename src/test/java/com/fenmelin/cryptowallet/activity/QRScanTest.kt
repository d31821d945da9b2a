/*
 * Checks that the scan button on Send fills the address and amount from codes the app draws
 * itself, and refuses other codes with a toast and empty fields. The camera frame is a PNG whose
 * path goes in the codescanner.frame system property; frame() writes that PNG from any pixel
 * function. scanOnSend() goes from token details to Send, then to the scanner and back. The
 * scanner is built as its own activity, so its result is handed to Send with receiveResult. Every
 * test stores the wallet first, so the codes carry the stored address.
 */
package com.fenmelin.cryptowallet.activity

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.StoredWallet
import com.fenmelin.cryptowallet.fragment.ProfileFragment
import com.fenmelin.cryptowallet.model.TokenData
import com.fenmelin.cryptowallet.waitUntil
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** The Send screen's scanner reads the app's own receive and profile codes and refuses others. */
@RunWith(RobolectricTestRunner::class)
class QRScanTest {
    private val app = RuntimeEnvironment.getApplication()
    private val address = StoredWallet.ADDRESS

    // No node or API server: calls go to a closed local port and fail quietly.
    @Before
    fun storeWallet() = StoredWallet.store()

    /** Writes the picture as the camera's frame. */
    private fun frame(width: Int, height: Int, pixel: (Int, Int) -> Int) {
        val image = BufferedImage(width, height, BufferedImage.TYPE_INT_RGB)
        // The image is 24-bit RGB, so the mask drops the alpha byte of the Android pixel.
        for (x in 0 until width) for (y in 0 until height) image.setRGB(x, y, pixel(x, y) and 0xFFFFFF)
        val file = File.createTempFile("frame", ".png").also { ImageIO.write(image, "png", it) }
        // The property is overwritten on every call, so the scanner reads the frame written last
        // before scanOnSend.
        System.setProperty("codescanner.frame", file.path)
    }

    private fun frameOf(bitmap: Bitmap) = frame(bitmap.width, bitmap.height) { x, y -> bitmap.getPixel(x, y) }

    private fun imageOf(view: ImageView) = (view.drawable as BitmapDrawable).bitmap

    /** Token details -> Send (with old text in its fields) -> scan button -> scanner -> result back to Send. */
    private fun scanOnSend(): SendCoinActivity {
        val token = TokenData("Ethereum", "ETH", "", "", "18", "")
        val details = Robolectric.buildActivity(TokenDetailsActivity::class.java,
            Intent(app, TokenDetailsActivity::class.java).putExtra("token_model", token)).setup().get()
        details.findViewById<View>(R.id.send).performClick()
        val send = Robolectric.buildActivity(SendCoinActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
        // Old text is typed first so each test shows the scan overwrites both fields: a receive
        // code sets both, a profile code leaves the amount as "", and a refused code leaves both
        // as "".
        send.findViewById<EditText>(R.id.etToAddress).setText("0xold")
        send.findViewById<EditText>(R.id.etAmount).setText("9")
        send.findViewById<View>(R.id.qrScan).performClick()
        // Send starts the scanner for a result; its recorded intent is used to build the scanner
        // for real.
        val scan = shadowOf(send).nextStartedActivityForResult.intent
        assertEquals(QRScannerActivity::class.java.name, scan.component?.className)
        val scanner = shadowOf(Robolectric.buildActivity(QRScannerActivity::class.java, scan).setup().get())
        // The scanner's result code and intent reach Send through onActivityResult.
        shadowOf(send).receiveResult(scan, scanner.resultCode, scanner.resultIntent)
        return send
    }

    private fun SendCoinActivity.fields() =
        listOf(R.id.etToAddress, R.id.etAmount).map { findViewById<EditText>(it).text.toString() }

    @Test
    fun receiveCodeWithAmountFillsAddressAndAmount() {
        // The amount is typed before the image is read, and the scan then yields "0.25", so the
        // receive code follows the amount field.
        val receive = Robolectric.buildActivity(ReceiveCoinActivity::class.java).setup().get()
        receive.findViewById<EditText>(R.id.etAmount).setText("0.25")
        frameOf(imageOf(receive.findViewById(R.id.imageView)))
        assertEquals(listOf(address, "0.25"), scanOnSend().fields())
    }

    @Test
    fun profileCodeFillsAddress() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The third item of the bottom navigation opens ProfileFragment in frameLayout.
        home.findViewById<ViewGroup>(R.id.bottomNavigation).getChildAt(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val profile = home.supportFragmentManager.findFragmentById(R.id.frameLayout) as ProfileFragment
        val qr = profile.requireView().findViewById<ImageView>(R.id.imageView)
        // The profile code is drawn after setup, so the test waits until the image is a bitmap.
        waitUntil { qr.drawable is BitmapDrawable }
        frameOf(imageOf(qr))
        assertEquals(listOf(address, ""), scanOnSend().fields())
    }

    @Test
    fun codeOfAnotherFormIsRefused() {
        // Neither form is accepted, so each must end with empty fields and the refusal toast.
        for (code in listOf("ethereum:$address?value=1", "#CryptoFenmelin::{\"wallet_address\":\"$address\"}")) {
            val matrix = QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 400, 400)
            // At 400 by 400 pixels, set modules are black and the rest white.
            frame(400, 400) { x, y -> if (matrix[x, y]) 0 else 0xFFFFFF }
            // The toast is reset for each code so the second check cannot pass on the first code's
            // toast.
            ShadowToast.reset()
            assertEquals(listOf("", ""), scanOnSend().fields())
            assertEquals("This is not this type of wallet generated QR Code. Please enter details manually",
                ShadowToast.getTextOfLatestToast())
        }
    }
}
