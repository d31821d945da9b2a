/*
 * Tests Home against a local server with the wallet stored for ETH_MAINNET: the balance, the token
 * list and a tap on a token. Switching network in ChangeNetworkActivity changes the tokens a newly
 * built Home lists. Two further tests check that Home does not hang. Its progress dialog must
 * close when no node answers, and a pull-to-refresh against a node that never replies must return
 * quickly.
 */
package com.fenmelin.cryptowallet.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.StoredWallet
import com.fenmelin.cryptowallet.activity.ChangeNetworkActivity
import com.fenmelin.cryptowallet.activity.HomeActivity
import com.fenmelin.cryptowallet.activity.TokenDetailsActivity
import com.fenmelin.cryptowallet.model.TokenData
import com.fenmelin.cryptowallet.waitUntil
import java.math.BigDecimal
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val server = StandInServer.start()

    @Before
    fun storeImportedWallet() = StoredWallet.store(server.url, "ETH_MAINNET")

    @After
    fun stop() = server.stop()

    private fun rows(home: HomeActivity): List<View> {
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewTH)
        // Waits for the first row, so callers do not see an empty list while tokens load.
        waitUntil { list.childCount > 0 }
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun symbols(home: HomeActivity) = rows(home).map { it.findViewById<TextView>(R.id.tokenSymbol).text.toString() }

    @Test
    fun showsBalanceAndTheChainsTokens() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val usd = home.findViewById<TextView>(R.id.myBalanceUsd)
        waitUntil { usd.text.toString() != "$ 0.00" }
        val coin = BigDecimal(server.balance(StoredWallet.ADDRESS), 18)
        // Only the number before the unit is compared, so the unit suffix does not matter here.
        assertEquals(coin.stripTrailingZeros().toPlainString(), home.findViewById<TextView>(R.id.myBalanceEth).text.split(" ")[0])
        assertEquals(coin.toDouble() * 3520.4, usd.text.removePrefix("$ ").toString().toDouble(), 0.011)

        assertEquals(listOf("ETH", "DAI", "LINK", "UNI"), symbols(home))
        rows(home)[2].performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(TokenDetailsActivity::class.java.name, started.component!!.className)
        // The tapped row is passed to the details screen as the TokenData parcelable under
        // "token_model".
        assertEquals("LINK", started.getParcelableExtra<TokenData>("token_model")!!.token_symbol)

        Robolectric.buildActivity(ChangeNetworkActivity::class.java).setup().get().findViewById<View>(R.id.bscMainnet).performClick()
        // The network chosen on the first screen must be what a new Home reads, so the choice is
        // persisted and not held in the old Home.
        assertEquals(listOf("BNB", "BUSD", "Cake"), symbols(Robolectric.buildActivity(HomeActivity::class.java).setup().get()))
    }

    @Test
    fun noNodeAnswerHidesTheProgress() {
        // Re-stores the wallet with no server url, so Home's node calls fail. The test passes only
        // if the progress dialog is dismissed after the failure.
        StoredWallet.store()
        Robolectric.buildActivity(HomeActivity::class.java).setup()
        waitUntil { !ShadowDialog.getLatestDialog().isShowing }
    }

    @Test
    fun refreshDoesNotWaitForTheNodeOnTheMainThread() = ServerSocket(0).use { silent -> // accepts, never answers
        StoredWallet.store("http://127.0.0.1:${silent.localPort}", "ETH_MAINNET")
        val layout = Robolectric.buildActivity(HomeActivity::class.java).setup().get().findViewById<SwipeRefreshLayout>(R.id.swipe_refresh_layout)
        // The refresh listener is private; a pull gesture would call it on the main thread.
        val refresh = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(layout)
        val start = System.currentTimeMillis()
        (refresh as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(System.currentTimeMillis() - start < 2000)
    }
}
