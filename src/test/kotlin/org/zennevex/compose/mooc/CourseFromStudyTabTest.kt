package org.zennevex.compose.mooc

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDisplayed
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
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
import org.zennevex.compose.network.client.UoocClient

/**
 * A course opens from the study tab by taps (its page, not the home page's web view of the same
 * course), and its 更多 tab's 私信 entry opens the dialog with the course's teacher, where a sent
 * message is kept by the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CourseFromStudyTabTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    // The tab pages stay composed side by side, so the home page's course cards carry the same
    // names as the study tab's: only what is on screen counts.
    private fun shown(text: String) =
        rule.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty()

    private fun onScreen(text: String) =
        rule.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().indices
            .firstOrNull { rule.onAllNodes(hasText(text), useUnmergedTree = true)[it].isDisplayed() }

    private fun click(text: String) {
        rule.waitUntil(20_000) { onScreen(text) != null }
        rule.onAllNodes(hasText(text), useUnmergedTree = true)[onScreen(text)!!].performClick()
    }

    @Test
    fun theCoursesPrivateMessageEntryWritesToItsTeacher() {
        click("同意并继续")
        click("学习")
        rule.waitUntil(20_000) { shown("账号密码登录") }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("13800000001")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("secret123")
        click("登录")
        click("确定")
        rule.waitUntil(5_000) { !shown("确定") }
        click("登录")
        rule.waitUntil(30_000) { !shown("账号密码登录") }
        click("学习")
        click("大学计算机基础")
        // The course page: its tabs, not a web page.
        click("更多")
        click("私信")
        rule.waitUntil(20_000) { onScreen("王老师") != null && onScreen("发送") != null }
        rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size.let { assertTrue(it > 0) }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("请问期末考试范围？")
        click("发送")
        val client = GlobalContext.get().get<UoocClient>()
        rule.waitUntil(20_000) {
            runBlocking { client.getPMList() }.data?.data.orEmpty()
                .any { it.toName == "王老师" && it.content.contains("请问期末考试范围？") }
        }
    }
}
