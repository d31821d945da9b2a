/*
 * Tests the profile tab reached from Home's third bottom-navigation item. It covers the address
 * and its QR code, copying the address, exporting the private key behind the password, and storing
 * and restoring the network choice. It also covers deleting the wallet after confirmation and
 * exiting the app. openProfile drains the activities started while Home opens, so each later
 * nextStartedActivity read sees only what the test's own click started. openFrom then builds the
 * started activity from the intent, because Robolectric does not launch it.
 */
package com.fenmelin.cryptowallet.fragment

import android.content.ClipboardManager
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.StoredWallet
import com.fenmelin.cryptowallet.activity.ChangeNetworkActivity
import com.fenmelin.cryptowallet.activity.ExportPrivateKeyActivity
import com.fenmelin.cryptowallet.activity.HomeActivity
import com.fenmelin.cryptowallet.activity.WalletSetupActivity
import com.fenmelin.cryptowallet.settle
import com.fenmelin.cryptowallet.utils.TinyDB
import com.fenmelin.cryptowallet.waitUntil
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.web3j.crypto.Credentials
import java.security.Permission

@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest {

    private val app = RuntimeEnvironment.getApplication()
    private val tinyDB = TinyDB(app)
    private val address = StoredWallet.ADDRESS

    @Before
    fun storeImportedWallet() = StoredWallet.store()

    /** Home, then the third bottom navigation item, as a user taps it. */
    private fun openProfile(): View {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        home.findViewById<ViewGroup>(R.id.bottomNavigation).getChildAt(2).performClick()
        settle()
        val profile = home.supportFragmentManager.findFragmentById(R.id.frameLayout)
        assertTrue(profile is ProfileFragment)
        // Each call removes one queued intent. The empty body keeps draining until the queue is
        // empty.
        while (shadowOf(app).nextStartedActivity != null) Unit
        return profile!!.requireView()
    }

    private fun <T : android.app.Activity> openFrom(profile: View, item: Int, cls: Class<T>): T {
        profile.findViewById<View>(item).performClick()
        val intent = shadowOf(app).nextStartedActivity
        // Fails early with the wrong class name instead of building an activity of the wrong type.
        assertEquals(cls.name, intent.component!!.className)
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    @Test
    fun showsAddressAndItsQrCodeAndCopiesIt() {
        val profile = openProfile()
        assertEquals(address, profile.findViewById<TextView>(R.id.tvAddress).text.toString())
        val image = profile.findViewById<ImageView>(R.id.imageView)
        // The QR image is set asynchronously, so its drawable is null until it is generated.
        waitUntil { image.drawable != null }
        val bitmap = (image.drawable as BitmapDrawable).bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        // Copies the pixels row by row into an ARGB array, with a stride equal to the width, which
        // is what ZXing's RGBLuminanceSource expects.
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val text = QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))).text
        // contains rather than equals: the encoded text may carry more than the bare address. The
        // decoded text is used as the failure message.
        assertTrue(text, text.contains(address))

        profile.findViewById<View>(R.id.copy).performClick()
        val clip = (app.getSystemService(ClipboardManager::class.java)).primaryClip!!
        assertEquals(address, clip.getItemAt(0).text.toString())
    }

    @Test
    fun exportPrivateKeyAsksForThePassword() {
        val export = openFrom(openProfile(), R.id.exportPrivateKey, ExportPrivateKeyActivity::class.java)
        val password = export.findViewById<TextView>(R.id.password)
        val next = export.findViewById<View>(R.id.next)
        password.text = "wrong"
        next.performClick()
        // A wrong password shows a toast and leaves the output hidden. The correct one reveals the
        // stored PRIVATE_KEY.
        assertEquals(export.getString(R.string.password_incorrect), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, export.findViewById<View>(R.id.outputLayout).visibility)

        password.text = StoredWallet.PASSWORD
        next.performClick()
        assertEquals(View.VISIBLE, export.findViewById<View>(R.id.outputLayout).visibility)
        assertEquals(StoredWallet.PRIVATE_KEY, export.findViewById<TextView>(R.id.tvPrivateKey).text.toString())

        // A wallet created from a seed has no stored key: the one shown must still open the stored address.
        val mnemonic = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about"
        tinyDB.putString("private_key", "")
        tinyDB.putString("mnemonic_code", mnemonic)
        // web3j derives the credentials from the mnemonic with the wallet password as the BIP39
        // passphrase. The stored address therefore matches what the export screen must reproduce.
        tinyDB.putString("wallet_address", org.web3j.crypto.WalletUtils.loadBip39Credentials(StoredWallet.PASSWORD, mnemonic).address)
        val seedExport = Robolectric.buildActivity(ExportPrivateKeyActivity::class.java).setup().get()
        seedExport.findViewById<TextView>(R.id.password).text = StoredWallet.PASSWORD
        seedExport.findViewById<View>(R.id.next).performClick()
        val shown = seedExport.findViewById<TextView>(R.id.tvPrivateKey).text.toString()
        // Rebuilding credentials from the shown key must give the stored address, so the export
        // must derive the key from the seed with the same passphrase.
        assertEquals(tinyDB.getString("wallet_address"), Credentials.create(shown).address)
    }

    @Test
    fun changeNetworkIsStoredAndRestored() {
        val first = openFrom(openProfile(), R.id.changeNetwork, ChangeNetworkActivity::class.java)
        // With the default stored wallet, ethRinkeby is the selected network when the screen first
        // opens.
        assertTrue(first.findViewById<RadioButton>(R.id.ethRinkeby).isChecked)
        first.findViewById<View>(R.id.bscTestnet).performClick()
        assertEquals("BSC_TESTNET", tinyDB.getString("network"))
        // A click writes both TinyDB keys at once, with no confirm step. The reopened screen below
        // reads them back to check its radio button.
        assertEquals("chain_binance", tinyDB.getString("chain_network"))

        val reopened = Robolectric.buildActivity(ChangeNetworkActivity::class.java).setup().get()
        assertTrue(reopened.findViewById<RadioButton>(R.id.bscTestnet).isChecked)
        assertFalse(reopened.findViewById<RadioButton>(R.id.ethRinkeby).isChecked)
        reopened.findViewById<View>(R.id.ethMainnet).performClick()
        assertEquals("ETH_MAINNET", tinyDB.getString("network"))
        assertEquals("chain_ethereum", tinyDB.getString("chain_network"))
    }

    @Test
    fun deleteWalletAfterConfirmKeepsOnlyTheOnboardingFlag() {
        val profile = openProfile()
        profile.findViewById<View>(R.id.logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle(1)
        // Cancelling starts nothing and leaves the stored wallet in place.
        assertNull(shadowOf(app).nextStartedActivity)
        assertEquals(address, tinyDB.getString("wallet_address"))

        profile.findViewById<View>(R.id.logout).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle(1)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(WalletSetupActivity::class.java.name, intent.component!!.className)
        val clearTask = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        // Masking with both flags checks that both are set, whatever other flags the intent
        // carries. Setup then opens in a fresh task with the old screens cleared.
        assertEquals(clearTask, intent.flags and clearTask)
        assertFalse(tinyDB.getBoolean("is_create_or_import"))
        assertEquals("", tinyDB.getString("wallet_address"))
        assertEquals("", tinyDB.getString("private_key"))
        assertEquals("", tinyDB.getString("password"))
        // The onboarding flag survives the deletion, so splash routing sends the user to wallet
        // setup rather than onboarding.
        assertTrue(tinyDB.getBoolean("seen_on_boarding"))
    }

    /**
     * Carries the exit status out of the security manager so the test can assert it.
     */
    private class ExitCalled(val status: Int) : SecurityException()

    @Test
    fun exitAppEndsTheProcess() {
        val exit = openProfile().findViewById<View>(R.id.exitapp)
        // The app calls System.exit: a security manager turns that into an exception (Java 17 allows installing one).
        val trap = object : SecurityManager() {
            // A no-op check lets every other operation through, including the
            // setSecurityManager(null) in finally, which is itself a permission check.
            override fun checkPermission(perm: Permission) {}
            // Throwing stops the JVM from exiting and carries the requested status out of the
            // click.
            override fun checkExit(status: Int) = throw ExitCalled(status)
        }
        System.setSecurityManager(trap)
        val status = try {
            exit.performClick()
            // null when no exit was requested, which makes the assertion below fail.
            null
        } catch (e: ExitCalled) {
            e.status
        } finally {
            // Always removes the trap, so later tests in the same JVM can exit normally.
            System.setSecurityManager(null)
        }
        assertEquals(0, status)
    }
}
