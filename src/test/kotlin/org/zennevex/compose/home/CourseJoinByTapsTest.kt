package org.zennevex.compose.home

import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.sentCode
import org.zennevex.compose.network.client.UoocClient

/**
 * Enrolment by taps: a user with no course and no email opens 大学英语 from the home tab, taps the
 * page's 加入学习 (its joinCourse bridge message: cycle check, then join-learn on the stand-in),
 * reopens the page, which now offers 进入学习; that tap asks to bind an email first, the user binds
 * one on email_bind with the code the stand-in sent, the course's own page opens, and the study
 * tab lists the course.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CourseJoinByTapsTest {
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
    fun aCourseJoinedOnItsPageAppearsInTheStudyTabAfterTheEmailIsBound() {
        taps.logInWith("secret000", "13800000004")
        rule.waitUntil(30_000) { !taps.shown("账号密码登录") && !taps.shown("人机验证") }

        taps.click("首页")
        taps.await("学分课推荐")
        taps.click("大学英语")
        taps.clickInPage("加入学习")
        taps.await("正在加入课程")
        rule.waitUntil(30_000) { !taps.shown("正在加入课程") }

        // Opened again, the page offers 进入学习; the user has no email yet, so binding one is offered.
        back()
        taps.click("大学英语")
        taps.clickInPage("进入学习")
        taps.click("立即绑定")
        taps.await("绑定邮箱")
        taps.type("student4@example.com", 0)
        taps.click("获取验证码")
        taps.await("重新获取", substring = true)
        val code = sentCode("student4@example.com")
        taps.type(code, 1)
        taps.click("绑定")

        // Bound, the course's own page opens; back on the tabs the study list holds the course.
        taps.await("考核")
        assertEquals(false, runBlocking { GlobalContext.get().get<UoocClient>().checkEmail().data })
        back()
        back()
        taps.click("学习")
        taps.await("大学英语")
    }
}
