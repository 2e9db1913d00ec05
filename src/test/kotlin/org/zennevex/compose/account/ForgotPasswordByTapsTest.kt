package org.zennevex.compose.account

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performTextReplacement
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
import org.zennevex.compose.logIn
import org.zennevex.compose.registerAccount
import org.zennevex.compose.sentCode

/**
 * 忘记密码? on the log-in page (forgot_password): the form's checks (phone, code length), the code
 * the stand-in sends after the human check, a wrong code refused by the server; the right one
 * leads to reset_password, whose own check answers first, then the new password is set on the
 * server and the app returns to its tabs.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ForgotPasswordByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    private fun field(index: Int, text: String) = rule.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)

    /** The app's message, then its toast gone from over the form. */
    private fun message(text: String) {
        taps.await(text, substring = true)
        rule.waitUntil(10_000) { !taps.shown(text, substring = true) }
    }

    @Test
    fun aForgottenPasswordIsResetWithTheCodeTheServerSent() {
        val phone = "13900000023"
        taps.click("同意并继续")
        taps.await("首页")
        registerAccount(phone, "abc12345")
        taps.click("我的")
        taps.await("账号密码登录")
        taps.click("忘记密码?")
        taps.await("请输入验证码")
        taps.click("下一步")
        message("请输入正确的手机号")
        field(0, phone)
        taps.click("下一步")
        message("请输入6位验证码")
        taps.click("获取验证码")
        // Once the page says so, the stand-in holds the new code (the registration's is replaced).
        message("验证码已发送")
        val code = sentCode(phone)
        field(1, if (code == "000000") "111111" else "000000")
        taps.click("下一步")
        message("验证码错误")
        field(1, code)
        taps.click("下一步")

        // reset_password: its own check, then the new password.
        taps.await("请输入密码")
        taps.click(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        message("请输入6-16字符的登录密码")
        field(0, "xyz98765")
        taps.click(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        taps.await("密码重置成功")
        taps.await("首页")
        // The server takes the new password.
        logIn(phone, "xyz98765")
    }
}
