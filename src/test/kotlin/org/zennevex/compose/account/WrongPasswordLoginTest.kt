package org.zennevex.compose.account

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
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
import org.zennevex.compose.Taps
import org.zennevex.compose.data.repository.UoocRepository

/**
 * Log-in from the program's start: the form's own checks (no account, no password) answer with the
 * app's message and send nothing; with a wrong password the human check passes, the server refuses
 * the password, and the login screen stays with the server's message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class WrongPasswordLoginTest {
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
    fun theFormsChecksAndAWrongPasswordShowTheAppsMessages() {
        taps.click("同意并继续")
        taps.click("我的")
        taps.await("账号密码登录")
        // The first tap asks to accept the terms.
        taps.click("登录")
        taps.click("确定")
        rule.waitUntil(30_000) { !taps.shown("确定") }
        // Nothing typed: the form wants the account first.
        taps.click("登录")
        taps.await("请输入正确的账号")
        rule.waitUntil(30_000) { !taps.shown("请输入正确的账号") }
        // Then the password: the app's message shows besides the field's placeholder of the same words.
        taps.type("13800000001", 0)
        taps.click("登录")
        rule.waitUntil(30_000) { taps.onScreen(hasText("请输入密码")).size > 1 }
        rule.waitUntil(30_000) { taps.onScreen(hasText("请输入密码")).size == 1 }
        assertNull(runBlocking { repository.getSession() })

        // The human check passes, the server refuses the password.
        taps.type("wrong-password", 1)
        taps.click("登录")
        taps.await("账号或密码错误")
        assertTrue(taps.shown("账号密码登录"))
        assertNull(runBlocking { repository.getSession() })
    }
}
