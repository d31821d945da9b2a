/*
 * Opens ReceiveCoinActivity the way the app does, from Home through the first token row and its
 * details. A StandInServer serves as both node and API. One test checks the USD total and the
 * share intent with its saved image. The other points only the node at a closed port, so the
 * balance fails while the API still answers. External storage is a TemporaryFolder, so the shared
 * image goes to a directory of its own for each test.
 */
package com.fenmelin.cryptowallet.activity

import android.content.Intent
import android.graphics.BitmapFactory
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.StoredWallet
import com.fenmelin.cryptowallet.settle
import com.fenmelin.cryptowallet.waitUntil
import java.io.File
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class ReceiveCoinActivityTest {

    @get:Rule
    val storage = TemporaryFolder()

    private val server = StandInServer.start()

    @Before
    fun storeImportedWallet() {
        StoredWallet.store(server.url, "ETH_MAINNET")
        // One storage root for both, as on a device (the share's file provider maps the public Downloads).
        ShadowEnvironment.setExternalStorageDirectory(storage.root.toPath())
        ShadowEnvironment.setExternalStoragePublicDirectory(storage.root.toPath())
    }

    @After
    fun stop() = server.stop()

    /** Home, the coin's row, then Receive on its details, as the app opens the screen. */
    private fun open(): ReceiveCoinActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tokens = home.findViewById<RecyclerView>(R.id.recyclerViewTH)
        // Token rows appear only after the network calls return, so the test waits for the first
        // one before clicking it.
        waitUntil { tokens.childCount > 0 }
        tokens.getChildAt(0).performClick()
        val details = Robolectric.buildActivity(TokenDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        details.findViewById<View>(R.id.receive).performClick()
        return Robolectric.buildActivity(ReceiveCoinActivity::class.java, shadowOf(details).nextStartedActivity).setup().get()
    }

    @Test
    fun showsUsdValueAndSharesTheSavedCode() {
        val act = open()
        val usd = act.findViewById<TextView>(R.id.totalAmount)
        // The total reads "$ 0.00" until the balance and price calls return, so the test waits for
        // any other text.
        waitUntil { usd.text.toString() != "$ 0.00" }
        // The balance in wei is scaled by 18 decimals into ether and multiplied by 3520.4. For 2
        // ether the total is 7040.8. The 0.011 tolerance allows the display to be rounded to
        // cents.
        assertEquals(BigDecimal(server.balance(StoredWallet.ADDRESS), 18).toDouble() * 3520.4, usd.text.removePrefix("$ ").toString().toDouble(), 0.011)
        assertEquals(StoredWallet.ADDRESS, act.findViewById<TextView>(R.id.walletAddress).text)

        act.findViewById<View>(R.id.share).performClick()
        val chooser = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("image/*", send.type)
        // The shared stream is a content URI from the app's provider, not a file path.
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.fenmelin.cryptowallet.provider", image.authority)
        assertEquals("/crypto_wallet/ReceiveCoin.jpeg", image.path)
        // The provider path must map to Download/Crypto Wallet/ReceiveCoin.jpeg under the storage
        // root, and decoding it must give an image.
        assertNotNull(BitmapFactory.decodeFile(File(storage.root, "Download/Crypto Wallet/ReceiveCoin.jpeg").path))
    }

    @Test
    fun noBalanceAsksNoPrice() {
        // The node fails while the explorer answers.
        System.setProperty("wallet.node.url", "http://127.0.0.1:9")
        val act = open()
        // The test waits for the progress dialog to close, then settles so late callbacks run, and
        // only then reads the total, which must still be the initial value.
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
        settle(20)
        assertEquals("$ 0.00", act.findViewById<TextView>(R.id.totalAmount).text.toString())
    }
}
