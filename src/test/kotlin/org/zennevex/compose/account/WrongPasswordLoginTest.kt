package org.zennevex.compose.account

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.data.repository.UoocRepository

/**
 * Log-in from the program's start with a wrong password: the human check passes, the server
 * refuses the password, and the login screen stays with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class WrongPasswordLoginTest {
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

    private fun waitForText(text: String, millis: Long = 20_000) = rule.waitUntil(millis) { shown(text) }

    private fun click(text: String) {
        waitForText(text)
        rule.onAllNodes(hasText(text), useUnmergedTree = true)[0].performClick()
    }

    private val repository: UoocRepository get() = GlobalContext.get().get()

    /** From the start to the login screen, then the form sent with [password]. */
    private fun logInWith(password: String) {
        click("同意并继续")
        click("我的")
        waitForText("账号密码登录")
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("13800000001")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput(password)
        click("登录")
        // The first tap asks to accept the terms; the second sends the form.
        click("确定")
        rule.waitUntil(5_000) { !shown("确定") }
        click("登录")
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        logInWith("wrong-password")
        waitForText("账号或密码错误", 30_000)
        assertTrue(shown("账号密码登录"))
        assertNull(runBlocking { repository.getSession() })
    }
}
