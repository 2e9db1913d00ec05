package org.zennevex.compose.mooc

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performClick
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
import org.zennevex.compose.sentCode

/**
 * A course's pages by taps from the study tab: 公告 lists the course's notice and its 学前必读 the
 * course's dates, 成绩 the user's score, 考核's 考核标准 the weights of the course's rule, 更多's 直播
 * the course's live class; under 讨论 › 学生提问 a question asked on the notebook button shows in
 * 我的提问; and 申请退课 from the top bar's menu, with the code the stand-in sent, takes the course
 * off the study tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CourseTabsByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    private fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun theCoursesPagesShowItsDataAQuestionIsKeptAndWithdrawingTakesItOffTheStudyTab() {
        taps.logIn()
        // The first visit of the day (the stand-in starts afresh for each test class).
        taps.openCourse("大学计算机基础")

        taps.click("公告")
        taps.await("开课通知")
        // 学前必读 shows the course's start and planned end as the seed gives them.
        taps.click("学前必读")
        taps.await("2025-02-20 00:00:00")
        taps.await("2025-07-10 00:00:00")
        taps.click(hasContentDescription("Close"))
        rule.waitUntil(30_000) { !taps.shown("开课时间") }
        taps.click("成绩")
        taps.await("当前成绩", substring = true)
        taps.click("考核")
        taps.click("考核标准")
        taps.await("任务项")
        taps.await("线上期末考试")
        back()
        taps.click("更多")
        taps.click("直播")
        taps.await("第一章直播答疑")
        back()

        // A question: the notebook button of the 学生提问 list opens the form; once sent, the form
        // stays and lists it under 我的提问.
        taps.click("讨论")
        taps.click("学生提问")
        // The notebook: the lowest button with no text on the right half of the screen.
        val anyText = hasText("", substring = true)
        // The list is still settling while it is read, so a read or tap that missed its node is made again.
        val notebook = {
            runCatching {
                taps.onScreen(hasClickAction() and !anyText and !hasAnyDescendant(anyText))
                    .filter { it.fetchSemanticsNode().boundsInRoot.left > rule.activity.window.decorView.width / 2 }
                    .maxByOrNull { it.fetchSemanticsNode().boundsInRoot.bottom }
            }.getOrNull()
        }
        rule.waitUntil(30_000) { notebook()?.let { runCatching { it.performClick() }.isSuccess } == true }
        taps.await("我的提问")
        taps.type("二进制怎么换算", 0)
        taps.type("十进制与二进制如何互相换算？", 1)
        taps.click("提交")
        taps.await("二进制怎么换算")
        // The form keeps what was typed, so leaving it asks first whether to drop the text.
        back()
        rule.waitUntil(30_000) { !taps.shown("我的提问") || taps.shown("是否确认放弃编辑内容") }
        if (taps.shown("是否确认放弃编辑内容")) taps.click("确认")
        rule.waitUntil(30_000) { !taps.shown("我的提问") }
        back()
        taps.await("公告")

        // 申请退课 with the code the stand-in sent to the user's phone.
        taps.click(hasContentDescription("more"))
        taps.click("申请退课")
        taps.click("获取验证码")
        // Sent, the button counts the seconds down instead.
        rule.waitUntil(30_000) { !taps.shown("获取验证码") }
        taps.type(sentCode("13800000001"), 0)
        taps.click("我已知学习记录将被清空，造成的后果由本人承担！")
        taps.click(hasText("申请退课") and hasAnyAncestor(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)))
        taps.await("退课中，退课后将无法恢复，是否继续？")
        taps.click("确定")

        // Back on the study tab, the course is gone and the other one stays.
        taps.await("大学英语")
        rule.waitUntil(30_000) { !taps.shown("大学计算机基础") }
    }
}
