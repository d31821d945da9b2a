/*
 * Tests the market list on Home's second tab and the coin details screen against a local server.
 * The list loads ten coins a page, and the next page is requested when the last row is reached.
 * The row helper scrolls to a position and idles the looper so that row is laid out, which also
 * triggers the next page when it is the last one. Tapping a coin passes its id as "coin_id" to
 * CoinDetailsActivity, which shows the price, name, description and change for the chosen period.
 */
package com.fenmelin.cryptowallet.fragment

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.StoredWallet
import com.fenmelin.cryptowallet.activity.CoinDetailsActivity
import com.fenmelin.cryptowallet.activity.HomeActivity
import com.fenmelin.cryptowallet.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SearchFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer.start()

    @Before
    fun storeImportedWallet() = StoredWallet.store(server.url, "ETH_MAINNET")

    @After
    fun stop() = server.stop()

    private fun row(list: RecyclerView, position: Int): View {
        list.scrollToPosition(position)
        shadowOf(Looper.getMainLooper()).idle()
        // Both !! fail the test if the list has no layout manager or the row was not laid out
        // after the scroll.
        return list.layoutManager!!.findViewByPosition(position)!!
    }

    private fun name(list: RecyclerView, position: Int) = row(list, position).findViewById<TextView>(R.id.coinName).text.toString()

    private fun details(coinId: String) =
        Robolectric.buildActivity(CoinDetailsActivity::class.java, Intent(app, CoinDetailsActivity::class.java).putExtra("coin_id", coinId)).setup().get()

    @Test
    fun marketListPagesAndOpensCoinDetails() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<ViewGroup>(R.id.bottomNavigation).getChildAt(1).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val list = home.findViewById<RecyclerView>(R.id.recCoinList)
        // Counts adapter items, not laid-out children, so rows off screen are included.
        val count = { list.adapter!!.itemCount }
        waitUntil { count() == 10 }
        // Ten a page: reaching the end of the list loads the next, until a short page.
        assertEquals("TRON", name(list, 9))
        waitUntil { count() == 20 }
        assertEquals("Avalanche", name(list, 10))
        // Position 19 is again the last row, so the third page is requested. It holds only five
        // coins: 10 + 10 + 5 = 25, the count waited for next.
        assertEquals("Stellar", name(list, 19))
        waitUntil { count() == 25 }
        assertEquals("PancakeSwap", name(list, 24))

        // Position 1 is the coin whose id must arrive as "ethereum".
        row(list, 1).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(CoinDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("ethereum", started.getStringExtra("coin_id"))
        val coin = Robolectric.buildActivity(CoinDetailsActivity::class.java, started).setup().get()
        val price = coin.findViewById<TextView>(R.id.usdPrice)
        waitUntil { price.text.isNotEmpty() }
        // 3520.4 shown with two decimals and no space after the dollar sign, unlike the wallet
        // balance format.
        assertEquals("$3520.40", price.text)
        assertEquals("Ethereum", coin.findViewById<TextView>(R.id.coinName).text)
        assertEquals("Ethereum is a programmable blockchain whose coin, ether, pays for computation and transfers.",
            coin.findViewById<TextView>(R.id.coinDescription).text)
        val change = coin.findViewById<TextView>(R.id.changeValue)
        // The screen opens on the 1h value. rb1h is clicked last to check that switching back
        // restores it.
        assertEquals("-0.25%", change.text)
        mapOf(R.id.rb24h to "2.40%", R.id.rb7d to "6.10%", R.id.rb30d to "-5.30%", R.id.rb60d to "18.70%", R.id.rb1h to "-0.25%")
            .forEach { (button, shown) ->
                coin.findViewById<View>(button).performClick()
                assertEquals(shown, change.text)
            }
    }

    @Test
    fun unknownCoinLeavesTheScreenEmpty() {
        val coin = details("no-such-coin")
        // Taken right after setup, while the progress dialog is still the latest one.
        val progress = ShadowDialog.getLatestDialog()
        waitUntil { !progress.isShowing }
        // An unknown id leaves the activity open with empty fields instead of closing it.
        assertFalse(coin.isFinishing)
        assertEquals("", coin.findViewById<TextView>(R.id.coinName).text)
        assertEquals("", coin.findViewById<TextView>(R.id.usdPrice).text)
    }
}
