package org.zennevex.compose.home

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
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
 * The credit course list that 学分课推荐's 更多 opens, by taps, signed out: a category chosen in its
 * 全部课程 menu loads the list of that category.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CreditCourseByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    @Test
    fun aCategoryChosenInTheMenuReloadsTheList() {
        taps.click("同意并继续")
        taps.await("热门排行榜")
        taps.click("更多")
        taps.await("大学英语")
        // The menu opens from the 全部课程 label; its rows are the ones that take the tap themselves.
        // The stand-in holds no course of the MOOC credit category, so that list comes back empty.
        taps.click(hasText("全部课程") and !hasClickAction())
        taps.click("MOOC学分课")
        rule.waitUntil(30_000) { !taps.shown("大学英语") }
        taps.pauseBeforeNextTap()
        taps.click(hasText("全部课程") and !hasClickAction())
        taps.click(hasText("全部课程") and hasClickAction())
        taps.await("大学英语")
    }
}
