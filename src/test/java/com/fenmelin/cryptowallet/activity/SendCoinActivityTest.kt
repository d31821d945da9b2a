/*
 * Exercises SendCoinActivity against the ledger of a StandInServer: refusal of bad input, a coin
 * send, a refusal by the node, token sends, and failed transfers. open() stores the wallet with a
 * server URL and builds Send with the token under the extra TokenDetailsActivity uses. send()
 * types both fields, clicks Send and idles the looper. Results are read from toasts, dialogs, the
 * cleared fields, and the server's balances and transaction list. Each test instance starts one
 * server and stops it in @After. The chain test starts a second server on copied data and stops it
 * in finally.
 */
package com.fenmelin.cryptowallet.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.widget.EditText
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.StoredWallet
import com.fenmelin.cryptowallet.model.TokenData
import com.fenmelin.cryptowallet.waitUntil
import java.io.File
import java.nio.file.Files
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInServer

@RunWith(RobolectricTestRunner::class)
class SendCoinActivityTest {

    private val wallet = StoredWallet.ADDRESS
    private val other = "0x097c731311a838ec410b048e8d88f45a411343fa"
    private val dai = "0x6B175474E89094C44Da98b954EedeAC495271d0F"
    private val eth = TokenData("Ethereum", "ETH", "", "", "18", "")
    private val app = RuntimeEnvironment.getApplication()
    private val server = StandInServer.start()
    private lateinit var act: SendCoinActivity

    /**
     * Turns a decimal amount into 18-decimal base units: "0.5" becomes 500000000000000000.
     * toBigIntegerExact throws if the amount has more than 18 decimals.
     */
    private fun whole(amount: String) = java.math.BigDecimal(amount).movePointRight(18).toBigIntegerExact()
    private fun toast(): String? = ShadowToast.getTextOfLatestToast()
    private fun field(id: Int) = act.findViewById<EditText>(id)

    /** Stores the imported wallet and opens Send as TokenDetailsActivity does, for [token]. */
    private fun open(token: TokenData, url: String = server.url) {
        StoredWallet.store(url)
        val bundle = Bundle().apply { putParcelable("token_model", token) }
        act = Robolectric.buildActivity(SendCoinActivity::class.java, Intent(app, SendCoinActivity::class.java).putExtras(bundle)).setup().get()
    }

    private fun send(address: String, amount: String) {
        field(R.id.etToAddress).setText(address)
        field(R.id.etAmount).setText(amount)
        shadowOf(act.findViewById<View>(R.id.send)).checkedPerformClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun sentAndCleared() {
        waitUntil { toast() == "Transaction Successful" }
        assertEquals("", field(R.id.etToAddress).text.toString())
        assertEquals("", field(R.id.etAmount).text.toString())
    }

    @After
    fun stop() = server.stop()

    @Test
    fun refusesMissingOrInvalidInput() {
        open(eth)
        // The ledger's transaction count before the refusals; none of them may add a transaction.
        val txs = server.ledger.txs.size
        send("", "0.5")
        assertEquals(app.getString(R.string.please_enter_wallet_address), toast())
        send(other, " ")
        assertEquals(app.getString(R.string.please_enter_amount), toast())
        // This address has one hex digit fewer than `other`, so it has the right prefix but the
        // wrong length.
        send("0x097c731311a838ec410b048e8d88f45a411343f", "0.5")
        assertEquals(app.getString(R.string.please_enter_valid_wallet_address), toast())
        assertEquals(txs, server.ledger.txs.size)
    }

    @Test
    fun sendsCoin() {
        open(eth)
        val before = server.balance(wallet)
        val otherBefore = server.balance(other)
        // The padded inputs are accepted, and tx.to equals `other`, so both fields are trimmed
        // before use.
        send(" $other ", " 0.5 ")
        sentAndCleared()
        val tx = server.ledger.txs.last()
        assertEquals(listOf(wallet, other, whole("0.5"), true), listOf(tx.from, tx.to, tx.value, tx.ok))
        assertEquals(otherBefore + whole("0.5"), server.balance(other))
        // The sender pays the value plus gasUsed times gasPrice, while the receiver gains exactly
        // the value.
        assertEquals(before - whole("0.5") - tx.gasUsed * tx.gasPrice, server.balance(wallet))
    }

    @Test
    fun showsTheNodesRefusal() {
        open(eth)
        val before = server.balance(wallet)
        val txs = server.ledger.txs.size
        // With 20 the node refuses the send, and its error text appears word for word in an alert.
        send(other, "20")
        waitUntil { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals("insufficient funds for gas * price + value", shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // After OK both fields are empty, no transaction is recorded and the balance is unchanged.
        assertEquals("", field(R.id.etToAddress).text.toString())
        assertEquals("", field(R.id.etAmount).text.toString())
        assertEquals(txs, server.ledger.txs.size)
        assertEquals(before, server.balance(wallet))
    }

    @Test
    fun sendsToken() {
        open(TokenData("Dai Stablecoin", "DAI", "", dai, "18", "0xA478c2975Ab1Ea89e8196811F51A7B7Ade33eB11"))
        val before = server.tokenBalance(dai, wallet)
        val otherBefore = server.tokenBalance(dai, other)
        send(other, "12.5")
        sentAndCleared()
        // Both token balances move by exactly 12.5 tokens in 18-decimal units.
        assertEquals(before - whole("12.5"), server.tokenBalance(dai, wallet))
        assertEquals(otherBefore + whole("12.5"), server.tokenBalance(dai, other))
    }

    @Test
    fun revertedOrUnsentTransferSaysFailed() {
        open(TokenData("Dai Stablecoin", "DAI", "", dai, "18", ""))
        val before = server.tokenBalance(dai, wallet)
        send(other, "1000000")
        waitUntil { toast() == "Transaction Failed" }
        // The transfer is recorded but marked not ok, and the token balance is unchanged, so
        // "Transaction Failed" has to come from the transaction's outcome, not from the send call
        // alone.
        assertEquals(false, server.ledger.txs.last().ok)
        assertEquals(before, server.tokenBalance(dai, wallet))

        // No node answers: the send ends with the progress hidden.
        ShadowToast.reset()
        // open() stores the closed port and puts a new activity into `act`, so send() and the
        // assertions act on that one.
        open(eth, "http://127.0.0.1:9")
        send(other, "0.5")
        waitUntil { toast() == "Transaction Failed" }
        // After the failure the progress dialog must no longer be showing.
        assertEquals(false, ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun sendsTokenByItsDecimalsOnTheNodesChain() {
        val data = Files.createTempDirectory("chain").toFile()
        // The stub data is copied so that the edit to the chain id leaves the shared files
        // untouched.
        File("stubs/data").copyRecursively(data)
        // This node's ledger gets a chain id that differs from the one in the shared data, and the
        // send must still go through.
        File(data, "ledger.json").apply { writeText(readText().replace("\"chainId\": 5871", "\"chainId\": 97")) }
        val node = StandInServer.start(data)
        try {
            open(TokenData("Six", "SIX", "", dai, "6", ""), node.url)
            val before = node.tokenBalance(dai, wallet)
            send(other, "1.5")
            sentAndCleared()
            // With 6 decimals, 1.5 tokens is 1,500,000 base units, not 1.5 × 10^18.
            assertEquals(before - 1_500_000.toBigInteger(), node.tokenBalance(dai, wallet))
        } finally {
            node.stop()
        }
    }
}
