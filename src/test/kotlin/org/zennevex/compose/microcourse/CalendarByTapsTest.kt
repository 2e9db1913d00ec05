package org.zennevex.compose.microcourse

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.test.ext.junit.rules.ActivityScenarioRule
import io.wojciechosak.calendar.utils.today
import kotlinx.datetime.DateTimeUnit
import kotlinx.datetime.LocalDate
import kotlinx.datetime.plus
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps

/**
 * The degree timetable by taps: the calendar opened from the 学历提升 study page lists today's
 * classes, and a tap on another day lists that day's classes instead (server stand-in's
 * schedules, dated from today).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CalendarByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun tappingAnotherDayListsThatDaysClasses() {
        val taps = Taps(rule)
        taps.logIn()
        taps.openDegreeStudy()
        // The calendar icon stands beside the 今日课表 heading.
        taps.click(hasClickAction() and hasAnySibling(hasText("今日课表")))
        taps.await("直播日历")
        // Today is chosen as it opens.
        taps.await("第1讲 线性表", substring = true)

        // The second seeded class is two days later; near a month's end that day is on the next
        // month's page.
        val today = LocalDate.today()
        val later = today.plus(2, DateTimeUnit.DAY)
        if (later.month != today.month) {
            taps.onScreen(hasScrollAction() and hasAnyDescendant(hasContentDescription("nextMonth"))).first()
                .performTouchInput { swipeLeft() }
        }
        taps.click(later.day.toString())
        taps.await("第1讲 极限", substring = true)
        rule.waitUntil(10_000) { !taps.shown("第1讲 线性表", substring = true) }
    }
}
