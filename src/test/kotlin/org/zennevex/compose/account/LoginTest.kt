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
 * Log-in from the program's start: the 我的 tab sends a signed-out user to the login screen, the
 * login asks for the human check (the common_webview route with the check page the server
 * stand-in serves, whose bridge message returns the check's pair through the app's JS handlers),
 * and the server decides on the account and password.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class LoginTest {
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
    fun theSeedAccountLogsInAndTheMineTabShowsItsData() {
        logInWith("secret123")
        // The login screen closes once the session is stored.
        rule.waitUntil(30_000) { !shown("账号密码登录") && runBlocking { repository.getSession() } != null }
        assertTrue(runBlocking { repository.getSession() }!!.token.isNotEmpty())
        click("我的")
        waitForText("测试学员")
    }
}
