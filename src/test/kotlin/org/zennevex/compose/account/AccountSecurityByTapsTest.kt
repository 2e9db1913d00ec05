package org.zennevex.compose.account

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performTextReplacement
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertFalse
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
import org.zennevex.compose.humanCheck
import org.zennevex.compose.logIn
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.registerAccount
import org.zennevex.compose.sentCode

/**
 * 我的 → settings → 账号安全 of a newly registered user: 邮箱 asks for the password, then binds a
 * mail with the code sent to it (change_account, with its own check); 修改密码 checks its form (empty fields,
 * mismatched passwords) and changes the password on the server, which signs the user out; signed in
 * again with the new one, 注销账号 sends a code, takes it and removes the account.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class AccountSecurityByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    /** The form's button, found by its role (the mail form's shows no label). */
    private fun submit() = taps.click(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))

    private fun field(index: Int, text: String) = rule.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)

    /** The app's message, then its toast gone from over the form. */
    private fun message(text: String) {
        taps.await(text, substring = true)
        rule.waitUntil(30_000) { !taps.shown(text, substring = true) }
    }

    private fun openAccountSecurity() {
        taps.click("我的")
        taps.click(hasContentDescription("settings"))
        taps.click("账号安全")
        taps.await("注销账号")
    }

    @Test
    fun aUserChangesThePasswordThenCancelsTheAccount() {
        val phone = "13900000022"
        val repository: UoocRepository = GlobalContext.get().get()
        taps.click("同意并继续")
        taps.await("首页")
        registerAccount(phone, "abc12345")
        logIn(phone, "abc12345")
        openAccountSecurity()

        // 邮箱: the password is checked first, then change_account binds the mail with the code
        // the stand-in sends to it.
        taps.click("邮箱")
        taps.await("修改邮箱")
        field(0, "abc00000")
        taps.click("确定")
        message("密码错误")
        field(0, "abc12345")
        taps.click("确定")
        taps.await("请输入邮箱")
        submit()
        message("请输入正确的邮箱")
        val mail = "new22@example.com"
        field(0, mail)
        taps.click("发送到邮箱")
        rule.waitUntil(30_000) { !taps.shown("发送到邮箱") }
        field(1, sentCode(mail))
        submit()
        taps.await("修改成功")
        // Back on 账号安全, the account shows the mail.
        taps.await(mail)

        taps.click("修改密码")
        taps.await("请输入原密码")
        submit()
        message("请输入完整信息")
        field(0, "abc12345")
        field(1, "abc67890")
        field(2, "abc67899")
        submit()
        message("两次密码不一致")
        field(2, "abc67890")
        submit()
        taps.await("修改成功")
        // The change signs the user out; the server takes the new password.
        awaitValue { true.takeIf { runBlocking { repository.getSession() } == null } }
        logIn(phone, "abc67890")

        // Signed in again: back to the tabs, then to 账号安全.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        openAccountSecurity()
        taps.click("注销账号")
        taps.await("申请注销账号")
        // The button (确认注销) asks first; confirmed with no code, the app says the code is wanted
        // (shown besides the field's own placeholder of the same words).
        taps.click("确认注销")
        taps.click("确定")
        rule.waitUntil(30_000) { taps.onScreen(hasText("请输入验证码")).size > 1 }
        rule.waitUntil(30_000) { taps.onScreen(hasText("请输入验证码")).size == 1 }
        taps.click("获取验证码")
        // Sent once the page counts down (the registration's code is replaced).
        rule.waitUntil(30_000) { !taps.shown("获取验证码") }
        field(0, sentCode(phone))
        taps.click("确认注销")
        taps.click("确定")
        taps.await("注销成功")
        awaitValue { true.takeIf { runBlocking { repository.getSession() } == null } }
        // The server no longer knows the account.
        val check = humanCheck()
        val login = runBlocking {
            GlobalContext.get().get<UoocClient>().login(phone, "abc67890", check.sceneId, check.captchaVerifyParam)
        }
        assertFalse(login.isSuccessFul())
    }
}
