package org.zennevex.compose.home

import android.webkit.WebView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.performImeAction
import androidx.test.ext.junit.rules.ActivityScenarioRule
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.StubServer
import org.zennevex.compose.Taps
import org.zennevex.compose.findViewsOf

/**
 * The home tab by taps, signed out: its pages 推荐, 学历提升 and 资格证 open empty and MOOC again
 * shows the catalogue; a search shows the stand-in's matching course and keeps the
 * keyword in 最近搜索 and 供课院校 filters the results, 学分课推荐's 更多 opens the credit course
 * list, the 热门排行榜 button the ranking, a course card the course's page that the server on this
 * machine serves, and a 精选好课 card shows its teacher.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class HomeTabTest {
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
    fun theHomeTabSearchesListsAndOpensTheStandInsCourses() {
        taps.click("同意并继续")
        taps.await("热门排行榜")

        // The other home pages under the search bar (推荐, 学历提升, 资格证) draw nothing, as their
        // screens in the first commit do; MOOC brings the catalogue back.
        for (page in listOf("推荐", "学历提升", "资格证")) {
            taps.click(page)
            rule.waitUntil(30_000) { !taps.shown("热门排行榜") && !taps.shown("学分课推荐") }
        }
        taps.click("MOOC")
        taps.await("热门排行榜")

        taps.click("更多")
        taps.await("全部课程")
        taps.await("大学英语")
        back()

        taps.click("搜索更多好课")
        taps.type("英语")
        rule.onAllNodes(hasSetTextAction())[0].performImeAction()
        taps.await("示例大学/李老师(副教授)", substring = true)
        // 供课院校 filters the results: another college leaves none, the course's own brings it back.
        taps.click("供课院校")
        taps.click("示例师范学院")
        rule.waitUntil(30_000) { !taps.shown("示例大学/李老师(副教授)", substring = true) }
        taps.pauseBeforeNextTap()
        taps.click("供课院校")
        taps.click("示例大学")
        taps.await("示例大学/李老师(副教授)", substring = true)
        taps.click("取消")
        taps.click("搜索更多好课")
        taps.await("最近搜索")
        taps.await("英语")
        taps.click("取消")

        taps.click(hasClickAction() and hasAnySibling(hasText("热门排行榜")))
        taps.await("大学计算机基础")
        taps.await("1200人已学")
        back()

        taps.await("学分课推荐")
        taps.click("大学英语")
        // The course page is the web page the server on this machine serves for the course.
        rule.waitUntil(20_000) {
            val page = rule.activity.window.decorView.findViewsOf(WebView::class.java).firstOrNull()?.let { shadowOf(it).lastLoadDataWithBaseURL }
            page != null && page.baseUrl == StubServer.url + "app/course/id/2002" && page.data.contains("加入学习")
        }
        back()

        // A 精选好课 card names the teacher once, with the title.
        taps.scrollTo("王老师(教授)")
    }
}
