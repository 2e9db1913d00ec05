package org.zennevex.compose.shell

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.routeModel
import org.zennevex.compose.viewModel.SettingsViewModel

/**
 * In a developer build the settings page (我的 of a signed-in user) has 页面切换动画: it opens animation_test, whose test
 * pages are animation_demo; saving returns to the settings, and the choice is kept. The page's switch is kept too.
 */
@RunWith(RobolectricTestRunner::class)
class AnimationRoutesTest {
    init {
        System.setProperty("app.flavor", "Debug")
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() {
        System.clearProperty("app.flavor")
        AppHost.stop()
    }

    private val taps = Taps(rule)

    /** A button of the scrolling animation test page. */
    private fun tap(text: String) {
        rule.waitUntil(30_000) { rule.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasText(text), useUnmergedTree = true)[0].performScrollTo().performClick()
    }

    @Test
    fun theAnimationTestPageOpensFromTheSettingsAndItsTestPagesAreDemoPages() {
        taps.click("同意并继续")
        taps.await("首页")
        // The settings are on the signed-in user's 我的 page.
        logInSeedAccount()
        taps.click("我的")
        taps.click(hasContentDescription("settings"))
        taps.click("页面切换动画")
        tap("淡入淡出")
        tap("慢速")
        tap("➡️ 打开测试页面 A")
        taps.await("测试页面 A")
        taps.await("打开子页面/继续测试")
        taps.click("返回上一页")
        tap("💾 保存当前设置并返回")
        // Saving returns to the settings page.
        rule.waitUntil(30_000) { taps.shown("页面切换动画") && !taps.shown("💾 保存当前设置并返回") }
        // A settings page opened afresh reads the stored choice back.
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitUntil(30_000) { !taps.shown("页面切换动画") }
        taps.click(hasContentDescription("settings"))
        taps.await("淡入淡出 | 慢速")
        // The stored choice is what a fresh settings model reads (and applies on the next start).
        routeModel<SettingsViewModel>().let {
            assertEquals(4, it.animationType)
            assertEquals(2, it.animationDuration)
        }

        // 允许移动网络环境观看视频: the switch's tap is stored, and a fresh settings model reads it back.
        val cellular = routeModel<SettingsViewModel>().videoCellularEnabled
        taps.click(hasTestTag("CLICK_BOX"))
        assertEquals(!cellular, routeModel<SettingsViewModel>().videoCellularEnabled)
    }
}
