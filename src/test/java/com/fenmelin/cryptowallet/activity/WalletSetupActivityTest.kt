/*
 * Covers the wallet setup screen: the terms checkbox must be ticked before create or import does
 * anything, and both then pass through PermissionActivity. The terms link opens the terms screen,
 * whose close button finishes it. Every click goes through click(), which idles the main looper so
 * posted work runs before the next assertion. The steps in the gating test build on each other:
 * permissions granted in one step let import skip the permission request in the next.
 */
package com.fenmelin.cryptowallet.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import com.fenmelin.cryptowallet.R
import com.fenmelin.cryptowallet.utils.custom.permissionhelper.PermissionActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WalletSetupActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val setup = Robolectric.buildActivity(WalletSetupActivity::class.java, Intent(app, WalletSetupActivity::class.java)).setup().get()

    private fun click(id: Int) {
        // checkedPerformClick throws if the view is not shown or not enabled, so a hidden or
        // disabled button fails the test instead of being clicked silently.
        shadowOf(setup.findViewById<View>(id)).checkedPerformClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun nextStarted() = shadowOf(setup).nextStartedActivity

    /** Plays the system's answer to the request PermissionActivity makes when started with [intent]. */
    private fun answerPermissions(intent: Intent, grant: Boolean) {
        val asker = Robolectric.buildActivity(PermissionActivity::class.java, intent).setup().get()
        // Robolectric records the permission request instead of showing the system dialog, so its
        // code and permissions are read back here.
        val request = shadowOf(asker).lastRequestedPermission
        // The system's permission dialog that the request opens.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(asker).nextStartedActivity.action)
        assertArrayEquals(arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA), request.requestedPermissions)
        // Granting in the shadow application makes later permission checks pass. Nothing is
        // granted when denying, so later checks still fail.
        if (grant) shadowOf(app).grantPermissions(*request.requestedPermissions)
        val result = if (grant) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
        // The first two permissions are always reported granted and only CAMERA follows grant. The
        // denial case therefore denies a single permission.
        asker.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
            intArrayOf(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED, result))
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(asker.isFinishing)
    }

    @Test
    fun termsBoxGatesCreateAndImportBehindPermissions() {
        click(R.id.createWallet)
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("You cannot create a wallet without accepting"))
        assertNull(nextStarted())

        click(R.id.checkBoxTermsAndConditions)
        assertTrue(setup.findViewById<CheckBox>(R.id.checkBoxTermsAndConditions).isChecked)
        // One permission denied: nothing opens.
        click(R.id.createWallet)
        // Asserts inside also() that the started intent targets PermissionActivity before that
        // same intent is answered.
        answerPermissions(nextStarted().also { assertEquals(PermissionActivity::class.java.name, it.component!!.className) }, false)
        // The earlier nextStarted() call consumed the permission intent, so null here means
        // nothing was started after the denial.
        assertNull(nextStarted())
        // All granted: the create screen opens.
        click(R.id.createWallet)
        answerPermissions(nextStarted(), true)
        assertEquals(CreateWalletActivity::class.java.name, nextStarted().component!!.className)
        // Permissions already held: import opens without asking again.
        click(R.id.importWallet)
        // No PermissionActivity step: the permissions granted in the previous step are still held
        // by the shadow application.
        assertEquals(ImportWalletActivity::class.java.name, nextStarted().component!!.className)
    }

    @Test
    fun termsLinkOpensTermsAndCloseFinishesIt() {
        click(R.id.termsAndConditions)
        val terms = Robolectric.buildActivity(TermsAndConditionsActivity::class.java, nextStarted()).setup().get()
        assertEquals("file:///android_asset/terms_and_conditions.html",
            shadowOf(terms.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        // Closing is triggered on the terms screen's own close button.
        shadowOf(terms.findViewById<View>(R.id.close)).checkedPerformClick()
        assertTrue(terms.isFinishing)
    }
}
