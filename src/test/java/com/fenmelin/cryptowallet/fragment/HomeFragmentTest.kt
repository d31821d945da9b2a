package com.fenmelin.cryptowallet.fragment

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.activity.ChangeNetworkActivity
import com.fenmelin.cryptowallet.activity.HomeActivity
import com.fenmelin.cryptowallet.activity.TokenDetailsActivity
import com.fenmelin.cryptowallet.model.TokenData
import com.fenmelin.cryptowallet.utils.TinyDB
import java.math.BigDecimal
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer.start()
    private val wallet = "0x2c7536e3605d9c16a7a3d7b1898e529396a65c23"

    @Before
    fun storeImportedWallet() {
        System.setProperty("wallet.node.url", server.url)
        System.setProperty("wallet.api.url", server.url)
        TinyDB(app).apply {
            putBoolean("seen_on_boarding", true)
            putBoolean("is_create_or_import", true)
            putString("wallet_address", wallet)
            putString("private_key", "0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318")
            putString("password", "Pass#word1")
            putString("chain_network", "chain_ethereum")
            putString("network", "ETH_MAINNET")
        }
    }

    @After
    fun stop() = server.stop()

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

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
        val coin = BigDecimal(server.balance(wallet), 18)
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
