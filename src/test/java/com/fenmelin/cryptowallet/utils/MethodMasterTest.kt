/*
 * Checks MethodMaster under Robolectric: two users get the same chat id whichever of them is
 * stored as user_id, and getAgeFromDOB on dd-MM-yyyy dates near a birthday 28 years back agrees
 * with Period.between.
 */
package com.fenmelin.cryptowallet.utils

import androidx.fragment.app.FragmentActivity
import java.time.LocalDate
import java.time.Period
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MethodMasterTest {

    @Test
    fun uniqueChatIdIsOnePerPairOfUsers() {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Each call first stores me as user_id in TinyDB, so the id depends on both users.
        val chatId = { me: Int, other: Int ->
            TinyDB(activity).putString("user_id", me.toString())
            MethodMaster.getUniqueChatId(activity, other.toString())
        }
        assertEquals(chatId(2, 3), chatId(3, 2))
        // Same product, different pairs.
        assertNotEquals(chatId(2, 3), chatId(1, 6))
    }

    @Test
    fun ageFromDateOfBirth() {
        val today = LocalDate.now()
        val born = today.minusYears(28)
        // The day before, the day after and a month after the birthday 28 years ago.
        for (dob in listOf(born.minusDays(1), born.plusDays(1), born.plusMonths(1))) {
            // With born 28 years before today, the day before gives 28 years, while a day or a
            // month after gives 27, as that birthday is still ahead.
            assertEquals(dob.toString(), Period.between(dob, today).years.toString(),
                MethodMaster.getAgeFromDOB(dob.format(DateTimeFormatter.ofPattern("dd-MM-yyyy"))))
        }
    }
}
