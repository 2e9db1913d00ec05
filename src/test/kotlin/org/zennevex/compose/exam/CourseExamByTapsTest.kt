package org.zennevex.compose.exam

import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity

/**
 * The exam job by taps from the program's start: the signed-in user opens 大学计算机基础 from the
 * study tab, its 考核 tab lists test 7001, the user answers its single, multiple and text questions
 * and hands the paper in (through the human check), the tab then shows the score the server
 * stand-in computed (30 + 30 + 20 + 10, the essay waits for a teacher), and the score page opens the
 * review with the paper's key. Every step waits for what the app shows, never for a fixed time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CourseExamByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        createAndroidComposeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    /** The nodes showing [text] on screen (the tab pages not shown stay in the tree). */
    private fun onScreen(text: String): List<SemanticsNodeInteraction> {
        val nodes = rule.onAllNodes(hasText(text), useUnmergedTree = true)
        return List(nodes.fetchSemanticsNodes().size) { nodes[it] }
            .filter { runCatching { it.assertIsDisplayed() }.isSuccess }
    }

    private fun shown(text: String) = onScreen(text).isNotEmpty()

    private fun await(text: String) = rule.waitUntil(30_000) { shown(text) }

    private fun click(text: String) {
        await(text)
        onScreen(text).first().performClick()
    }

    private fun type(text: String) {
        rule.waitUntil(30_000) { rule.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().isNotEmpty() }
        rule.onAllNodes(hasSetTextAction())[0].performTextInput(text)
    }

    /**
     * The next question, once the bar shows its number. The button takes one tap in 500 ms, so a
     * tap that came too soon after the last one is made again until the bar moves on.
     */
    private fun next(position: String) {
        val end = System.currentTimeMillis() + 30_000
        while (!shown(position)) {
            check(System.currentTimeMillis() < end) { "the paper did not move on to $position" }
            click("下一题")
            runCatching { rule.waitUntil(1_000) { shown(position) } }
        }
    }

    @Test
    fun aCoursesTestIsAnsweredFromTheStudyTabScoredByTheServerAndReviewed() {
        click("同意并继续")
        click("学习")
        await("账号密码登录")
        rule.onAllNodes(hasSetTextAction())[0].performTextInput("13800000001")
        rule.onAllNodes(hasSetTextAction())[1].performTextInput("secret123")
        click("登录")
        // The first tap asks to accept the terms; the second sends the form.
        click("确定")
        rule.waitUntil(10_000) { !shown("确定") }
        click("登录")
        rule.waitUntil(30_000) { !shown("账号密码登录") && !shown("人机验证") }
        click("学习")

        // The course page, its 考核 tab and the test's start page.
        click("大学计算机基础")
        click("考核")
        await("第一章 计算机概述")
        click("做测验")
        click("进入测验")

        // Single choices (B is right, A is right), the multiple choice {A, C}, the blank, the essay.
        await("1/5")
        click("B")
        next("2/5")
        click("A")
        next("3/5")
        click("A")
        click("C")
        next("4/5")
        type("1024")
        next("5/5")
        type("最小的信息单位")
        click("交卷")

        // Handed in, the start page shows again; back on the 考核 tab the test has its score.
        rule.waitUntil(30_000) { !shown("交卷") && shown("进入测验") }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        await("得分：90分")
        await("·待批改")
        click("查看")
        await("当前得分")
        await("90")
        await("试卷存在主观题，请等待批改")

        // The review: the committed answers beside the key, question by question.
        click("查看试卷")
        await("1/5")
        await("题目解析")
        await("正确答案")
        rule.waitUntil(10_000) { !shown("交卷") }
    }
}
