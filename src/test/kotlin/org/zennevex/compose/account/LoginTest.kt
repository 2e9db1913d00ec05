package org.zennevex.compose.account

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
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
import org.zennevex.compose.Taps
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
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    private val repository: UoocRepository get() = GlobalContext.get().get()

    @Test
    fun theSeedAccountLogsInAndTheMineTabShowsItsData() {
        taps.logInWith("secret123")
        // The login screen closes once the session is stored.
        rule.waitUntil(30_000) { !taps.shown("账号密码登录") && runBlocking { repository.getSession() } != null }
        assertTrue(runBlocking { repository.getSession() }!!.token.isNotEmpty())
        taps.click("我的")
        taps.await("测试学员")
    }
}
