/*
 * Checks which tab index scoresStartDay picks from a list of dates, and that DateTabs calls its
 * load callback only when a different day is tapped. All dates are relative to LocalDate.now(), so
 * the results hold on any day the test runs.
 */
package com.welbezo.fanapp.home.scores

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DateTabsTest {
    @get:Rule
    val compose = createComposeRule()

    private val today = LocalDate.now()

    @Test
    fun theTabOpensOnTodayElseTheNextDayElseTheLastDay() {
        // Today is in the list at index 1, so index 1 is picked.
        assertEquals(1, listOf(today.minusDays(1), today, today.plusDays(1)).scoresStartDay())
        // Today is missing, so the first later day, today plus 3 at index 1, is picked.
        assertEquals(1, listOf(today.minusDays(2), today.plusDays(3)).scoresStartDay())
        // Every day is past, so the last index, 1, is picked.
        assertEquals(1, listOf(today.minusDays(3), today.minusDays(1)).scoresStartDay())
        assertNull(emptyList<LocalDate>().scoresStartDay())
    }

    @Test
    fun pickingAnotherDayLoadsItsEventsAndTheSelectedDayDoesNotReload() {
        val dates = listOf(today.minusDays(1), today, today.plusDays(1))
        val loads = mutableListOf<LocalDate?>()
        // The third argument, 1, selects today; the callback records each date it is asked to
        // load.
        compose.setContent { DateTabs(dates, { date, _ -> loads += date }, 1) }
        val label = DateTimeFormatter.ofPattern("EEE MMM d")

        // Tapping today, which is already selected, must add nothing; only the tap on dates[2] is
        // recorded.
        compose.onNodeWithText(today.format(label)).performClick()
        compose.onNodeWithText(dates[2].format(label)).performClick()
        compose.runOnIdle { assertEquals(listOf(dates[2]), loads) }
    }
}
