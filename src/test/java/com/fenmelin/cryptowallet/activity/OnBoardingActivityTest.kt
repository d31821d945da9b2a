/*
 * Follows the launch path from SplashActivity to OnBoardingActivity, then pages through onboarding
 * with its Next button. The splash runs on 2.5 s of looper time so its delayed start fires, and
 * its next intent builds the onboarding screen. heading() reads the heading from the view holder
 * at the pager's current item, because ViewPager2 holds its pages in an inner RecyclerView. Done
 * on the last page must store seen_on_boarding and open WalletSetupActivity.
 */
package com.fenmelin.cryptowallet.activity

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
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
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class OnBoardingActivityTest {

    @Test
    fun nextPagesThroughAndDoneOpensWalletSetup() {
        val tinyDB = TinyDB(RuntimeEnvironment.getApplication())
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // idleMainLooper moves the clock forward, so the splash's delayed routing runs and its
        // next started activity can be read.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        val onBoarding = Robolectric.buildActivity(OnBoardingActivity::class.java, shadowOf(splash).nextStartedActivity).setup().get()
        val next = onBoarding.findViewById<TextView>(R.id.onBoardingNext)
        val pager = onBoarding.findViewById<ViewPager2>(R.id.viewPager)
        // A second of looper time lets the page change finish before the heading or label is read.
        fun click() { next.performClick(); shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)) }
        fun heading() = ((pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(pager.currentItem)!!
            .itemView.findViewById<TextView>(R.id.onBoardingHeading)).text.toString()

        assertEquals("Private & Secure" to "Next", heading() to next.text.toString())
        click()
        assertEquals("Explore decentraized Apps" to "Done", heading() to next.text.toString())
        // A swipe back to the first page turns Done into Next again, and Next advances from there.
        pager.currentItem = 0
        assertEquals("Next", next.text.toString())
        click()
        assertEquals(1, pager.currentItem)
        assertNull(shadowOf(onBoarding).nextStartedActivity)
        // Until Done is pressed on the last page, nothing is stored and no activity starts.
        assertFalse(tinyDB.getBoolean("seen_on_boarding"))

        click()
        assertTrue(tinyDB.getBoolean("seen_on_boarding"))
        assertEquals(WalletSetupActivity::class.java.name, shadowOf(onBoarding).nextStartedActivity.component!!.className)
        assertTrue(onBoarding.isFinishing)
    }
}
