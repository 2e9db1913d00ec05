package org.zennevex.compose.home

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
 * The study tab of a user who signs in from it (log-in screen, human check) lists the courses the
 * user is enrolled in (2001 and 2002 of the seed account).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class StudyTabTest {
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
    fun theStudyTabListsTheCoursesOfTheUserWhoSignedIn() {
        // Signed out, the study tab asks for the log-in first.
        taps.logIn()
        taps.click("学习")
        taps.await("大学计算机基础")
        taps.await("大学英语")
    }
}
