/*
 * Checks both import paths of ImportWalletActivity, by phrase and by private key, for their
 * refusals and for success. import() fills the secret and both password fields, clicks Import and
 * idles the looper. refused() and openedHome() then read the outcome from the latest toast, the
 * next started activity and the is_create_or_import flag in TinyDB. Robolectric gives each test a
 * fresh application, so the flag starts out false.
 */
package com.fenmelin.cryptowallet.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import org.web3j.crypto.WalletUtils

@RunWith(RobolectricTestRunner::class)
class ImportWalletActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val tinyDB = TinyDB(app)
    private val act = Robolectric.buildActivity(ImportWalletActivity::class.java, Intent(app, ImportWalletActivity::class.java)).setup().get()

    /**
     * confirm defaults to password, so only the mismatch case passes a different value.
     */
    private fun import(secret: String, password: String = "Pass#word1", confirm: String = password) {
        act.findViewById<EditText>(R.id.etSeedOrPrivateKey).setText(secret)
        act.findViewById<EditText>(R.id.newPassword).setText(password)
        act.findViewById<EditText>(R.id.confirmPassword).setText(confirm)
        shadowOf(act.findViewById<View>(R.id.importWallet)).checkedPerformClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * A refusal must show its toast, start no activity and leave the flag unset.
     */
    private fun refused(message: Int) {
        assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(act).nextStartedActivity)
        assertFalse(tinyDB.getBoolean("is_create_or_import"))
    }

    private fun openedHome() {
        assertTrue(tinyDB.getBoolean("is_create_or_import"))
        assertEquals(HomeActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
    }

    @Test
    fun importsBySecretRecoveryPhrase() {
        // Eleven "abandon" followed by "about" is the phrase this test expects to be accepted.
        val phrase = "abandon ".repeat(11) + "about"
        // Twelve known words with a wrong checksum.
        import("abandon ".repeat(12).trim())
        refused(R.string.please_enter_valid_seed_phrase)
        import(phrase, confirm = "Pass#word2")
        refused(R.string.new_password_and_confirm_password_are_mismatch)
        import(" $phrase ")
        assertEquals(phrase, tinyDB.getString("mnemonic_code"))
        // The expected address is the one web3j derives through BIP39 from the default password
        // and the phrase.
        assertEquals(WalletUtils.loadBip39Credentials("Pass#word1", phrase).address, tinyDB.getString("wallet_address"))
        openedHome()
    }

    @Test
    fun importsByPrivateKey() {
        // Choosing the private-key option changes the header text to the private-key title.
        shadowOf(act.findViewById<View>(R.id.rbPrivateKey)).checkedPerformClick()
        assertEquals(app.getString(R.string.import_from_private_key), act.findViewById<TextView>(R.id.importHeader).text.toString())
        import("0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f3623")
        refused(R.string.please_enter_valid_private_key)
        import("0x4c0883a69102937d6231471b5dbb6204fe5129617082792ae468d01a3f362318")
        assertEquals("0x2c7536e3605d9c16a7a3d7b1898e529396a65c23", tinyDB.getString("wallet_address"))
        openedHome()
    }
}
