/*
 * Drives the forgot-password flow through the UI for an account registered as 85291234567. It
 * registers that account, opens 忘记密码? from the login page, switches the region picker from +86 to
 * +852 and types only the local digits. It then fills in the code recorded for the full number and
 * sets a new password, after which the app returns to 首页. A direct log-in with the full number and
 * the new password then shows the server changed it.
 */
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
 * 忘记密码? for a number outside the mainland: with +852 picked, the code goes to the number with
 * its region code, the check and the reset name that same account, and the new password logs in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class ForgotPasswordOtherRegionTest {
    /**
     * AppHost.start() runs in the constructor before the rule property below is initialised, since
     * Kotlin runs initializers in declaration order.
     */
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    /**
     * Replaces the text of the index-th editable node in tree order: here 0 is the phone field and
     * 1 the code field on the forgot page, and 0 is the password field on the reset page.
     */
    private fun field(index: Int, text: String) = rule.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)

    /** The app's message, then its toast gone from over the form. */
    private fun message(text: String) {
        taps.await(text, substring = true)
        rule.waitUntil(10_000) { !taps.shown(text, substring = true) }
    }

    @Test
    fun aHongKongNumbersPasswordIsResetWithTheCodeSentToIt() {
        taps.click("同意并继续")
        taps.await("首页")
        registerAccount("85291234567", "abc12345")
        taps.click("我的")
        taps.await("账号密码登录")
        taps.click("忘记密码?")
        taps.await("请输入验证码")
        // The picker opens from its current +86 label, and +852 must show before the local number
        // goes in.
        taps.click("+86")
        taps.click("+852 中国香港")
        taps.await("+852")
        // Only the eight local digits are typed, yet sentCode is asked about 85291234567, so the
        // test expects the code under region code plus number.
        field(0, "91234567")
        taps.click("获取验证码")
        message("验证码已发送")
        field(1, sentCode("85291234567"))
        taps.click("下一步")
        taps.await("请输入密码")
        field(0, "xyz98765")
        // The reset page's button is found by its Button role, not by its text.
        taps.click(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))
        taps.await("密码重置成功")
        taps.await("首页")
        // Logging in outside the UI with the full number shows the server stored xyz98765 for that
        // same account.
        logIn("85291234567", "xyz98765")
    }
}
