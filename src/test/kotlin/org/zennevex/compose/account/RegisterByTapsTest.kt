package org.zennevex.compose.account

import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.awaitValue
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.sentCode

/**
 * Registration from the program's start: 我的 → 注册 on the log-in page. The form's own checks
 * answer first (phone, code, password), 获取验证码 passes the human check and the stand-in sends the
 * code, a wrong code is refused by the server, and the right one signs the new user in on 我的.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class RegisterByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    /** The form's 注册 button (the page's title says 注册 too). */
    private fun register() = taps.click(hasClickAction() and hasAnyDescendant(hasText("注册")))

    private fun field(index: Int, text: String) = rule.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)

    /** The app's message, then its toast gone from over the form. */
    private fun message(text: String) {
        taps.await(text, substring = true)
        rule.waitUntil(10_000) { !taps.shown(text, substring = true) }
    }

    @Test
    fun aNewPhoneRegistersWithTheCodeTheServerSentAndIsSignedIn() {
        val phone = "13900000021"
        taps.click("同意并继续")
        taps.click("我的")
        taps.await("账号密码登录")
        taps.click("注册")
        taps.await("请输入手机号")
        // The first tap asks to accept the terms.
        register()
        taps.click("确定")
        rule.waitUntil(10_000) { !taps.shown("确定") }
        register()
        message("请输入正确的手机号")

        field(0, phone)
        taps.click("获取验证码")
        // The human check passes and the stand-in sends the code; the page counts down.
        rule.waitUntil(30_000) { !taps.shown("获取验证码") }
        val code = sentCode(phone)
        register()
        message("请输入正确的验证码")
        field(1, if (code == "000000") "111111" else "000000")
        field(2, "abc")
        register()
        message("请设置6-16字符的登录密码")
        field(2, "abc12345")
        register()
        message("验证码错误")

        field(1, code)
        register()
        // Registered and signed in: 我的 shows the new user.
        awaitValue { runBlocking { GlobalContext.get().get<UoocRepository>().getSession() } }
        taps.await("身份认证")
        taps.await(phone)
    }
}
