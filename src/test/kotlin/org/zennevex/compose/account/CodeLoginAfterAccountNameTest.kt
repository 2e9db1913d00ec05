package org.zennevex.compose.account

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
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

/**
 * The login screen's two panels share the account field's value: an account name typed for the
 * password login shows in the code login's phone field, its digits only (a class of its own, as
 * each class starts the program once).
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CodeLoginAfterAccountNameTest {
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
    fun theCodeLoginOpensWithAnAccountNameTypedForThePasswordLogin() {
        taps.click("同意并继续")
        taps.click("我的")
        taps.await("账号密码登录")
        taps.type("student01", 0)
        taps.click("验证码登录")
        taps.await("获取验证码")
        taps.await("01")
    }
}
