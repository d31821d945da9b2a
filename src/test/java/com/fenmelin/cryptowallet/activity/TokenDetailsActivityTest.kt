/*
 * Drives the token details screen the way a user reaches it: Home lists the tokens, a row is
 * tapped, and the details activity is built from the intent Home started. Each test gets its own
 * JUnit instance, so a fresh local server is started per test, handed to StoredWallet.store before
 * it and stopped after it. The ETH test covers the balance, paging of the history on scroll and
 * the transaction dialog. The LINK test covers a token balance and its single transfer.
 */
package com.fenmelin.cryptowallet.activity

import android.content.ClipboardManager
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.StoredWallet
import com.fenmelin.cryptowallet.waitUntil
import java.math.BigDecimal
import java.math.BigInteger
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.util.ReflectionHelpers
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class TokenDetailsActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer.start()
    private val wallet = StoredWallet.ADDRESS

    @Before
    fun storeImportedWallet() = StoredWallet.store(server.url)

    @After
    fun stop() = server.stop()

    /**
     * Counts attached child views, not adapter items, so it sees only rows that have been laid
     * out.
     */
    private fun rows(list: RecyclerView) = (0 until list.childCount).map { list.getChildAt(it) }

    /** Home, then the token's row, as a user opens the details. */
    private fun open(symbol: String): TokenDetailsActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tokens = home.findViewById<RecyclerView>(R.id.recyclerViewTH)
        waitUntil { tokens.childCount > 0 }
        rows(tokens).first { it.findViewById<TextView>(R.id.tokenSymbol).text == symbol }.performClick()
        // Robolectric does not launch started activities, so the details screen is built from the
        // intent Home queued when the row was clicked.
        val act = Robolectric.buildActivity(TokenDetailsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        // "$ 0.00" is the text before the balance arrives, so waiting for it to change means the
        // data has loaded.
        waitUntil { act.findViewById<TextView>(R.id.myBalanceUsd).text.toString() != "$ 0.00" }
        return act
    }

    private fun texts(list: RecyclerView, id: Int) = rows(list).map { it.findViewById<TextView>(id).text.toString() }

    @Test
    fun coinShowsBalanceAndPagedHistoryWithDetails() {
        val act = open("ETH")
        // The server's raw balance is read as an integer with 18 decimal places. For example,
        // 1500000000000000000 becomes 1.500000000000000000, which strips to "1.5".
        val coin = BigDecimal(server.balance(wallet), 18)
        assertEquals("${coin.stripTrailingZeros().toPlainString()} ETH", act.findViewById<TextView>(R.id.myBalanceEth).text)
        // The USD value is the coin amount times 3520.4. The 0.011 tolerance allows for the
        // display rounding to cents: 0.5 ETH gives 1760.2, shown as "$ 1760.20".
        assertEquals(coin.toDouble() * 3520.4, act.findViewById<TextView>(R.id.myBalanceUsd).text.removePrefix("$ ").toString().toDouble(), 0.011)

        // Newest first, ten a page; the rest comes when the history is scrolled to its end.
        val list = act.findViewById<RecyclerView>(R.id.recyclerViewTH)
        // Thirteen transactions, newest first. The first ten make the first page and the last
        // three the second.
        val amounts = listOf("0", "0.25", "0.4", "1", "0.6", "2.2", "0.8", "1.25", "0.5", "3", "0.75", "1.5", "2").map { "$it ETH" }
        waitUntil { list.childCount == 10 }
        assertEquals(amounts.take(10), texts(list, R.id.tvAmount))
        val scroll = act.findViewById<NestedScrollView>(R.id.nestedScrollView)
        val loading = act.findViewById<View>(R.id.relativeBottomLoading)
        // Robolectric draws no frame, which is where a scroll reaches the scroll-changed listeners.
        val bottom = {
            scroll.scrollTo(0, scroll.getChildAt(0).bottom)
            ReflectionHelpers.callInstanceMethod<Unit>(scroll.viewTreeObserver, "dispatchOnScrollChanged")
        }
        // Several scroll events at the end ask for the next page once.
        bottom()
        // A second event while the first page request is pending must not fetch again. A duplicate
        // fetch would add three more rows, so the count would never settle at 13 and the list
        // would not equal the amounts.
        bottom()
        waitUntil { list.childCount == 13 && loading.visibility == View.GONE }
        assertEquals(amounts, texts(list, R.id.tvAmount))
        // At the end of the history, scrolling again adds nothing.
        scroll.scrollTo(0, 0)
        bottom()
        // Checked at once, without waiting, so a loader shown synchronously for a page that does
        // not exist would be caught.
        assertEquals(View.GONE, loading.visibility)
        assertEquals(13, list.childCount)

        // The 0.25 sent: its dialog, status from the explorer, copies, explorer link.
        rows(list)[1].performClick()
        val dialog = ShadowDialog.getLatestDialog()
        val status = dialog.findViewById<TextView>(R.id.tvStatus)
        // The status is filled asynchronously after the dialog opens.
        waitUntil { status.text == app.getString(R.string.confirmed) }
        assertEquals("Sent ETH", dialog.findViewById<TextView>(R.id.tvReceiveSent).text)
        val clipboard = app.getSystemService(ClipboardManager::class.java)
        dialog.findViewById<View>(R.id.fromAddress).performClick()
        assertEquals(wallet, clipboard.primaryClip!!.getItemAt(0).text)
        dialog.findViewById<View>(R.id.toAddress).performClick()
        assertEquals("0x097c731311a838ec410b048e8d88f45a411343fa", clipboard.primaryClip!!.getItemAt(0).text)
        dialog.findViewById<View>(R.id.viewOnEtherScan).performClick()
        // 0.25 ETH in wei is 0.25 × 10^18 = 250000000000000000. single() fails unless exactly one
        // ledger transaction has that value.
        val hash = server.ledger.txs.single { it.value == BigInteger("250000000000000000") }.hash
        val browse = shadowOf(act).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browse.action)
        assertEquals("https://explorer.ledger.example/tx/$hash", browse.dataString)
    }

    @Test
    fun tokenShowsBalanceUsdAndTransfers() {
        val act = open("LINK")
        assertEquals("40 LINK", act.findViewById<TextView>(R.id.myBalanceEth).text)
        // 656.00 over 40 LINK means the screen priced LINK at 16.40 per token.
        assertEquals("$ 656.00", act.findViewById<TextView>(R.id.myBalanceUsd).text)
        val list = act.findViewById<RecyclerView>(R.id.recyclerViewTH)
        waitUntil { list.childCount == 1 }
        assertEquals(listOf("Received LINK"), texts(list, R.id.tvSentReceive))
        assertEquals(listOf("40 LINK"), texts(list, R.id.tvAmount))
    }
}
