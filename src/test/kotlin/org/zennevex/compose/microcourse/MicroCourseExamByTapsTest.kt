package org.zennevex.compose.microcourse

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
import org.zennevex.compose.texts

/**
 * The micro-course practice by taps from the program's start: the signed-in user opens 微课 on the
 * 学历提升 study page, the course 数据结构入门, its chapter 线性表, answers the four questions (three
 * right, the second wrong; the answer sheet shows the answered ones and takes the user to the third)
 * and hands the paper in; the result page shows the score the server
 * stand-in computed, and 查看解析 the review with the key and analysis.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MicroCourseExamByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aMicroCoursePracticeIsAnsweredFromTheStudyPageAndScoredByTheServer() {
        val taps = Taps(rule)
        taps.logIn()
        taps.openDegreeStudy()
        taps.scrollTo("微课")
        taps.click("微课")
        taps.click("数据结构入门")
        taps.click("线性表")
        // 去答题 shows from the start but opens the chapter's questions: a user taps it once the
        // chapter has come, as its description (a text view of the page) shows.
        rule.waitUntil(30_000) { "顺序表与链表" in rule.activity.window.decorView.texts() }
        taps.click("去答题")

        // The next page, once the bar shows its number (a tap too soon after the last is made again).
        fun next(position: String) {
            val end = System.currentTimeMillis() + 30_000
            while (!taps.shown(position)) {
                check(System.currentTimeMillis() < end) { "the practice did not move on to $position" }
                taps.click("下一题")
                runCatching { rule.waitUntil(1_000) { taps.shown(position) } }
            }
        }
        taps.await("1/4")
        taps.click("A")
        next("2/4")
        taps.click("B")

        // The answer sheet draws the two answered questions filled, the others open; a number takes
        // the practice to its question.
        taps.click("答题卡")
        taps.await("继续作答")
        rule.waitUntil(30_000) { taps.blueBeside((1..4).map { it.toString() }) == listOf(true, true, false, false) }
        taps.click("3")
        taps.await("3/4")
        taps.click("A")
        taps.click("B")
        next("4/4")
        taps.click("错误")
        taps.click("交卷")
        // The last page asks once more before the paper goes.
        taps.click("立即交卷")

        // The result page: 3 of the 4 right, as the stand-in scored the answers sent.
        taps.await("/4")
        taps.await("正确率 75%")
        taps.await("3")

        // 查看解析: the paper again, each question with its key and the analysis the stand-in sent.
        taps.click("查看解析")
        taps.await("正确答案：", substring = true)
        taps.await("解析：", substring = true)
    }
}
