package org.zennevex.compose.exam

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps

/**
 * The exam job by taps from the program's start: the signed-in user opens 大学计算机基础 from the
 * study tab, its 考核 tab lists test 7001, the user answers its single, multiple and text questions,
 * follows the answer sheet (answered and open questions, a jump to one) and hands the paper in
 * (through the human check), the tab then shows the score the server stand-in computed
 * (30 + 30 + 20 + 10, the essay waits for a teacher), and the score page opens the review with the
 * paper's key. Every step waits for what the app shows, never for a fixed time.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CourseExamByTapsTest {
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
     * The next question, once the bar shows its number. The button takes one tap in 500 ms, so a
     * tap that came too soon after the last one is made again until the bar moves on.
     */
    private fun next(position: String) {
        val end = System.currentTimeMillis() + 30_000
        while (!taps.shown(position)) {
            check(System.currentTimeMillis() < end) { "the paper did not move on to $position" }
            taps.click("下一题")
            runCatching { rule.waitUntil(1_000) { taps.shown(position) } }
        }
    }

    @Test
    fun aCoursesTestIsAnsweredFromTheStudyTabScoredByTheServerAndReviewed() {
        taps.logIn()

        // The course page, its 考核 tab and the test's start page.
        taps.openCourse("大学计算机基础")
        taps.click("考核")
        taps.await("第一章 计算机概述")
        taps.click("做测验")
        taps.click("进入测验")

        // Single choices (B is right, A is right), the multiple choice {A, C}, the blank, the essay.
        taps.await("1/5")
        taps.click("B")
        next("2/5")
        taps.click("A")

        // The answer sheet draws the two answered questions filled, the others open; a number takes
        // the paper to its question.
        taps.click("答题卡")
        taps.await("继续答题")
        // Read once the page has settled (its entry animation would tint the circles).
        rule.waitUntil(30_000) { taps.blueBeside((1..5).map { it.toString() }) == listOf(true, true, false, false, false) }
        taps.click("3")
        taps.await("3/5")

        taps.click("A")
        taps.click("C")
        next("4/5")
        taps.type("1024")
        next("5/5")
        taps.type("最小的信息单位")

        // Every question is answered now; 继续答题 goes back to the question the paper was on.
        taps.click("答题卡")
        taps.await("继续答题")
        rule.waitUntil(30_000) { taps.blueBeside((1..5).map { it.toString() }) == List(5) { true } }
        taps.click("继续答题")
        taps.await("5/5")
        taps.click("交卷")

        // Handed in, the start page shows again; back on the 考核 tab the test has its score.
        rule.waitUntil(30_000) { !taps.shown("交卷") && taps.shown("进入测验") }
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        taps.await("得分：90分")
        taps.await("·待批改")
        taps.click("查看")
        taps.await("当前得分")
        taps.await("90")
        taps.await("试卷存在主观题，请等待批改")

        // The review: the committed answers beside the key, question by question.
        taps.click("查看试卷")
        taps.await("1/5")
        taps.await("题目解析")
        taps.await("正确答案")
        rule.waitUntil(10_000) { !taps.shown("交卷") }
    }
}
