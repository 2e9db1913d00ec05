package org.zennevex.compose.shell

import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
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
import org.zennevex.compose.humanCheck
import org.zennevex.compose.network.client.UoocClient

/**
 * The 任务 tab (task_tab) of a user who signs in: it lists the tests of the user's courses not yet
 * handed in (the stand-in's 第一章测验 of 大学计算机基础, tagged 测验); once the test is handed in on
 * the server, the tab selected again has no task left.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class TaskTabByTapsTest {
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
    fun theTaskTabListsTheTestsNotHandedInAndDropsOneOnceHandedIn() {
        taps.logIn()
        taps.click("任务")
        taps.await("第一章测验")
        taps.await("测验")
        taps.await("大学计算机基础")

        // The test handed in (an empty paper) through the client the exam page sends it with.
        runBlocking {
            val check = humanCheck()
            val commit = GlobalContext.get().get<UoocClient>().paperCommit(2001, 7001, "[]", check.sceneId, check.captchaVerifyParam)
            assertTrue(commit.msg, commit.isSuccessFul())
        }
        // The tab loads its list again each time it is selected. The 任务 page's own title is the
        // first 任务 on screen while that page still slides out, so the next tap waits until the
        // page is off screen; and the bar's 任务 takes one tap per 500 ms of the wall clock, which
        // the steps since its first tap can take less than.
        taps.click("学习")
        rule.waitUntil(30_000) { !taps.shown("第一章测验") && taps.onScreen(hasText("任务")).size == 1 }
        taps.pauseBeforeNextTap()
        taps.click("任务")
        taps.await("暂无待办任务")
    }
}
