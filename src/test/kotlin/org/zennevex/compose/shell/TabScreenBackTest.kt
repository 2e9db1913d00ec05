package org.zennevex.compose.shell

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowProcess
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps

/**
 * Back on the tab screen, the root with nothing to pop: on the first tab it leaves the app, as the
 * tab screen's own back handling does.
 */
@RunWith(RobolectricTestRunner::class)
class TabScreenBackTest {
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
    fun backOnTheFirstTabLeavesTheApp() {
        taps.click("同意并继续")
        taps.await("热门排行榜")
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitUntil(30_000) { ShadowProcess.wasKilled(android.os.Process.myPid()) }
    }
}
