package org.zennevex.compose.microcourse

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
 * A degree course from the study tab's 我的课程 list opens course_detail with that course's classes
 * from the server stand-in (高等数学: its guide class and its first lecture), and no other course's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CourseDetailByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aDegreeCourseOpensItsClasses() {
        val taps = Taps(rule)
        taps.logIn()
        taps.openDegreeStudy()
        taps.scrollTo("高等数学")
        taps.click("高等数学")
        taps.await("第1讲 极限", substring = true)
        taps.await("第0讲 课程导学", substring = true)
        check(!taps.shown("第1讲 线性表", substring = true)) { "another course's class is listed" }
    }
}
