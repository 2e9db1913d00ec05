package org.zennevex.compose.home

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity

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
        createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private fun shown(text: String) =
        rule.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun click(text: String) {
        rule.waitUntil(20_000) { shown(text) }
        rule.onAllNodes(hasText(text), useUnmergedTree = true)[0].performClick()
    }

    private fun waitForLoginForm() = rule.waitUntil(20_000) { shown("账号密码登录") }

    @Test
    fun theStudyTabListsTheCoursesOfTheUserWhoSignedIn() {
        click("同意并继续")
        // Signed out, the study tab asks for the log-in first.
        click("学习")
        waitForLoginForm()
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("13800000001")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("secret123")
        click("登录")
        // The first tap asks to accept the terms; the second sends the form.
        click("确定")
        rule.waitUntil(5_000) { !shown("确定") }
        click("登录")
        rule.waitUntil(30_000) { !shown("账号密码登录") }
        click("学习")
        rule.waitUntil(20_000) { shown("大学计算机基础") && shown("大学英语") }
    }
}
