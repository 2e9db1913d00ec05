/*
 * Logs the seed account in through the UI and waits until the repository holds a session. It then
 * logs out through the settings icon on 我的 and checks that the login screen shows again and that
 * the repository's session is null.
 */
package org.zennevex.compose.account

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertNull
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
 * Log-out from the settings page (我的 → settings → 退出登录 → 确认): the stored session is removed
 * and the app returns to the login screen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class LogoutTest {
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
    fun loggingOutReturnsToTheLoginScreen() {
        // The repository comes from Koin's global context, which must already be started by
        // AppHost.start() in the init block.
        val repository: UoocRepository = GlobalContext.get().get()
        taps.logInWith("secret123")
        // Both conditions are awaited, since the login screen closing alone does not show the
        // session was stored before logging out.
        rule.waitUntil(30_000) { !taps.shown("账号密码登录") && runBlocking { repository.getSession() } != null }
        taps.click("我的")
        taps.click(hasContentDescription("settings"))
        taps.click("退出登录")
        taps.click("确认")
        taps.await("账号密码登录")
        assertNull(runBlocking { repository.getSession() })
    }
}
