/*
 * Checks where the splash screen sends the user for each pair of flags stored in TinyDB. Each case
 * writes both flags, builds a fresh SplashActivity, runs its delayed work and reads the class name
 * of the activity it started.
 */
package com.fenmelin.cryptowallet.activity

import org.robolectric.RuntimeEnvironment
import com.fenmelin.cryptowallet.utils.TinyDB
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private fun routeWith(seenOnBoarding: Boolean, createdOrImported: Boolean): String? {
        val tinyDB = TinyDB(RuntimeEnvironment.getApplication())
        tinyDB.putBoolean("seen_on_boarding", seenOnBoarding)
        tinyDB.putBoolean("is_create_or_import", createdOrImported)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Moves the main looper's clock 2500 ms ahead so navigation posted with a delay inside
        // that window runs. A null result means nothing was started, and the assertion then fails.
        ShadowLooper.idleMainLooper(2500, java.util.concurrent.TimeUnit.MILLISECONDS)
        return shadowOf(splash).nextStartedActivity?.component?.className
    }

    @Test
    fun routesByStoredFlags() {
        assertEquals(OnBoardingActivity::class.java.name, routeWith(false, false))
        assertEquals(WalletSetupActivity::class.java.name, routeWith(true, false))
        assertEquals(HomeActivity::class.java.name, routeWith(true, true))
    }
}
