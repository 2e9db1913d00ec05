package org.zennevex.compose.mooc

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
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    // The tab pages stay composed side by side, so the home page's course cards carry the same
    // names as the study tab's: only what is on screen counts.
    private val taps = Taps(rule)

    @Test
    fun theCoursesPrivateMessageEntryWritesToItsTeacher() {
        taps.logIn()
        taps.openCourse("大学计算机基础")
        // The course page: its tabs, not a web page.
        taps.click("更多")
        taps.click("私信")
        taps.await("王老师")
        taps.await("发送")
        taps.type("请问期末考试范围？")
        taps.click("发送")
        val client = GlobalContext.get().get<UoocClient>()
        rule.waitUntil(20_000) {
            runBlocking { client.getPMList() }.data?.data.orEmpty()
                .any { it.toName == "王老师" && it.content.contains("请问期末考试范围？") }
        }
    }
}
