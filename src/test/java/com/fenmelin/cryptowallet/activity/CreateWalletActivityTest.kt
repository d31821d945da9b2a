/*
 * Drives CreateWalletActivity through all five steps in one Robolectric test: the password form
 * with its refusals and strength label, the generated 12-word phrase, re-entering that phrase by
 * tapping shuffled chips, storing the wallet, and the hand-off to HomeActivity. The field
 * initialisers build the activity and keep its controller, so the test can recreate the activity
 * partway through. Every helper finds views through the current `act`, so they keep working after
 * a recreate. Each tap idles the main looper for 100 ms, so fragment transactions and toasts have
 * landed before the next assertion runs.
 */
package com.fenmelin.cryptowallet.activity

import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Environment
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.utils.TinyDB
import com.fenmelin.cryptowallet.waitUntil
import java.io.File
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
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import org.web3j.crypto.WalletUtils
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class CreateWalletActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The controller is kept, not just its activity, so the test can later recreate the activity
     * and swap the new instance into `act`.
     */
    private val controller = Robolectric.buildActivity(CreateWalletActivity::class.java, Intent(app, CreateWalletActivity::class.java)).setup()
    private var act = controller.get()

    /**
     * idleFor moves the looper clock forward 100 ms, so delayed work that falls due in that window
     * runs too, not only work already queued.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    private fun <T : View> v(id: Int): T = act.findViewById(id)
    /**
     * checkedPerformClick fails on a view that is not shown or not enabled, so a tap on a disabled
     * button breaks the test instead of passing silently.
     */
    private fun tap(view: View) { shadowOf(view).checkedPerformClick(); idle() }
    private fun tap(id: Int) = tap(v<View>(id))
    /**
     * Only the latest toast is compared, so the assertion still passes if no new toast appeared
     * and the last one already had this text.
     */
    private fun refused(message: Int) = assertEquals(app.getString(message), ShadowToast.getTextOfLatestToast())

    /** The word views of the list with [id], in adapter order. */
    private fun words(id: Int): List<TextView> {
        val list = v<RecyclerView>(id)
        // findViewHolderForAdapterPosition returns null for rows that are not laid out, so the
        // `!!` requires every row to be bound; each row's text is read from its tvSeed view.
        return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById(R.id.tvSeed) }
    }

    /** Taps the shuffled words of step 4 in [order], each word once. */
    private fun tapWords(order: List<String>) {
        val used = HashSet<Int>()
        for (word in order) {
            val chips = words(R.id.recSecretPhraseTwo)
            // The first unused chip with matching text is chosen, so a repeated word maps to a
            // different chip each time; if no chip matches, first throws. The chips are looked up
            // again on every pass because a tap may rebind the list.
            val at = chips.indices.first { it !in used && chips[it].text.toString() == word }
            used += at
            tap(chips[at])
        }
    }

    @Test
    fun createsWalletThroughFiveSteps() {
        idle()
        // Step 1: empty and mismatched passwords and the unticked box are refused; strength is shown.
        tap(R.id.createPassword)
        refused(R.string.please_enter_new_password)
        // Only setText is called and no button is tapped, so the strength label must update on
        // text change alone.
        v<EditText>(R.id.newPassword).setText("abc")
        assertEquals(View.VISIBLE, v<View>(R.id.passwordStrengthLayout).visibility)
        assertEquals("Weak", v<TextView>(R.id.tvPasswordStrength).text.toString())
        // The padded password passes the checks, and the stored password later equals
        // "Secret#Pass123", so surrounding spaces are trimmed.
        v<EditText>(R.id.newPassword).setText(" Secret#Pass123 ")
        assertEquals("Very Strong", v<TextView>(R.id.tvPasswordStrength).text.toString())
        v<EditText>(R.id.confirmPassword).setText("Secret#Pass12")
        tap(R.id.createPassword)
        refused(R.string.new_password_and_confirm_password_are_mismatch)
        v<EditText>(R.id.confirmPassword).setText("Secret#Pass123")
        tap(R.id.createPassword)
        refused(R.string.please_check_the_checkbox)
        // The refusals left the user on step 1, so the back stack still has exactly one entry.
        assertEquals(1, act.supportFragmentManager.backStackEntryCount)
        tap(R.id.createPassCheckBox)
        tap(R.id.createPassword)

        // Step 2, then step 3: the phrase of 12 words, hidden until View is tapped.
        tap(R.id.start)
        // The phrase is filled in asynchronously, so the test waits until the list holds 12 rows.
        waitUntil { v<RecyclerView>(R.id.recSecretPhrase).adapter!!.itemCount == 12 }
        idle()
        val phrase = words(R.id.recSecretPhrase).map { it.text.toString() }
        assertEquals(12, phrase.size)
        // Continue stays disabled until View has revealed the phrase.
        assertFalse(v<View>(R.id.btnContinue).isEnabled)
        tap(R.id.view)
        assertEquals(View.GONE, v<View>(R.id.hideSecretPhraseLayout).visibility)
        tap(R.id.btnContinue)

        // Back from step 4, and back to it after a rotation (which starts step 1 again), step 3 shows
        // the same words; then on again.
        act.onBackPressed()
        idle()
        assertEquals(phrase, words(R.id.recSecretPhrase).map { it.text.toString() })
        // The new instance must go into `act`, or v() would keep reading views from the destroyed
        // activity.
        act = controller.recreate().get()
        idle()
        act.onBackPressed()
        idle()
        assertEquals(phrase, words(R.id.recSecretPhrase).map { it.text.toString() })
        tap(R.id.view)
        tap(R.id.btnContinue)

        // Step 4: deselecting an earlier word frees its own slot, later words shift up; then all are deselected.
        val chip = { at: Int -> words(R.id.recSecretPhraseTwo)[at] }
        val picked = (0..2).map { chip(it).text.toString() }
        // Chips 0, 1 and 2 are selected, then chip 0 is tapped again to deselect it; the slots
        // then read picked[1], picked[2] and an empty third slot.
        listOf(0, 1, 2, 0).forEach { tap(chip(it)) }
        assertEquals(listOf(picked[1], picked[2], ""), words(R.id.recSecretPhrase).take(3).map { it.text.toString() })
        // Deselecting the other two chips leaves every slot empty before the full orders are
        // tapped.
        listOf(1, 2).forEach { tap(chip(it)) }

        // A wrong order is refused and reset; the right order completes.
        tapWords(phrase.reversed())
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertEquals("Incorrect Seed Phrase", shadowOf(dialog).message.toString())
        assertFalse(v<View>(R.id.completeBackup).isEnabled)
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        // OK on the dialog clears every slot, so the right order can be tapped from the start.
        assertTrue(words(R.id.recSecretPhrase).all { it.text.isEmpty() })
        tapWords(phrase)
        assertEquals(phrase, words(R.id.recSecretPhrase).map { it.text.toString() })
        assertEquals(View.VISIBLE, v<View>(R.id.successLayout).visibility)
        // Completing the phrase starts no activity; only Complete Backup moves on.
        assertNull(shadowOf(act).nextStartedActivity)
        tap(R.id.completeBackup)

        // Step 5: the wallet is stored (one key file, in the app's own files, none in Downloads); Done opens home.
        assertEquals(1, File(app.filesDir, "Crypto Wallet").list()!!.size)
        assertFalse(File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Crypto Wallet").exists())
        val tinyDB = TinyDB(app)
        assertEquals(phrase.joinToString(" "), tinyDB.getString("mnemonic_code"))
        assertEquals("Secret#Pass123", tinyDB.getString("password"))
        // The stored address must equal the one web3j derives through BIP39 from the same password
        // and phrase.
        assertEquals(WalletUtils.loadBip39Credentials("Secret#Pass123", phrase.joinToString(" ")).address,
            tinyDB.getString("wallet_address"))
        tap(R.id.btnDone)
        // The create-or-import flag is checked only after Done.
        assertTrue(tinyDB.getBoolean("is_create_or_import"))
        assertEquals(HomeActivity::class.java.name, shadowOf(act).nextStartedActivity.component!!.className)
        assertTrue(act.isFinishing)
    }
}
