package org.zennevex.compose.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.logInSeedAccount

/**
 * A start with a stored session goes from the splash straight to the tabs signed in: the 我的 tab
 * shows the user, with no login screen on the way.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class SignedInStartTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule = createEmptyComposeRule()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    @Test
    fun aSignedInStartOpensHomeWithTheUser() {
        logInSeedAccount()
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.waitUntil(20_000) { taps.shown("我的") || taps.shown("同意并继续") }
            if (taps.shown("同意并继续")) taps.click("同意并继续")
            taps.click("我的")
            taps.await("测试学员")
            assertFalse(taps.shown("账号密码登录"))
        }
    }
}
