package com.fenmelin.cryptowallet.fragment

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.StoredWallet
import com.fenmelin.cryptowallet.activity.ChangeNetworkActivity
import com.fenmelin.cryptowallet.activity.HomeActivity
import com.fenmelin.cryptowallet.activity.TokenDetailsActivity
import com.fenmelin.cryptowallet.model.TokenData
import com.fenmelin.cryptowallet.waitUntil
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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
        assertEquals(coin.stripTrailingZeros().toPlainString(), home.findViewById<TextView>(R.id.myBalanceEth).text.split(" ")[0])
        assertEquals(coin.toDouble() * 3520.4, usd.text.removePrefix("$ ").toString().toDouble(), 0.011)

        assertEquals(listOf("ETH", "DAI", "LINK", "UNI"), symbols(home))
        rows(home)[2].performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(TokenDetailsActivity::class.java.name, started.component!!.className)
        assertEquals("LINK", started.getParcelableExtra<TokenData>("token_model")!!.token_symbol)

        Robolectric.buildActivity(ChangeNetworkActivity::class.java).setup().get().findViewById<View>(R.id.bscMainnet).performClick()
        assertEquals(listOf("BNB", "BUSD", "Cake"), symbols(Robolectric.buildActivity(HomeActivity::class.java).setup().get()))
    }
}
