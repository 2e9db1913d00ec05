package org.zennevex.compose.mooc

import android.widget.TextView
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.findViewsOf
import org.zennevex.compose.network.client.UoocClient

/**
 * A course's discussion opened from the study tab by taps (course, 讨论 tab, the seed's topic): a
 * reply written in the topic's reply box and sent shows among the topic's replies and is kept by
 * the server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CourseDiscussReplyTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    /** The replies are drawn as rich text (platform views), so their text is read from the views. */
    private fun shownInViews(text: String): Boolean {
        return rule.activity.window.decorView.findViewsOf(TextView::class.java)
            .any { it.isShown && it.text.toString().contains(text) }
    }

    @Test
    fun aReplySentInACourseTopicShowsInItsRepliesAndIsKeptByTheServer() {
        taps.logIn()
        val client = GlobalContext.get().get<UoocClient>()
        // The seed's topic of course 2001 (9701, with a reply of another student).
        val tid = 9701

        taps.openCourse("大学计算机基础")
        taps.click("讨论")
        taps.click("进制转换")
        // The topic page's reply bar opens the reply box.
        taps.click("请输入内容")
        taps.type("除二取余，倒序排列")
        taps.click("提交")

        rule.waitUntil(30_000) {
            runBlocking { client.getThreadsDetails(cid = 2001, tid = tid, page = 1) }
                .data?.posts()?.data.orEmpty().any { it.content == "除二取余，倒序排列" }
        }
        // The box closes and the topic's replies, loaded again, show the reply.
        taps.await("请输入内容")
        rule.waitUntil(30_000) { shownInViews("除二取余，倒序排列") }
    }
}
