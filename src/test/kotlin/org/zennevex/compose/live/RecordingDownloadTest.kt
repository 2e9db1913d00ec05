package org.zennevex.compose.live

import android.app.Application
import android.os.Looper
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.baijiayun.videoplayer.ui.PBRoomUI
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity
import java.io.File
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.awaitValue
import org.zennevex.compose.texts

/**
 * A recording downloaded by taps and played offline: the material list of a recorded class (its
 * card's 课程资料 on the course page) offers the class's recording; a tap downloads it with its
 * progress shown, 我的下载 lists it under the course, and a tap there opens the playback room on
 * the downloaded file.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class RecordingDownloadTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private fun back() = rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }

    @Test
    fun aRecordingDownloadsWithProgressAndThenPlaysOffline() {
        val taps = Taps(rule)
        taps.logIn()
        taps.openDegreeStudy()
        taps.scrollTo("高等数学")
        taps.click("高等数学")
        // The materials of class 4003 (held a week ago and recorded).
        taps.click(hasText("课程资料") and hasAnyAncestor(hasClickAction() and hasAnyDescendant(hasText("第0讲 课程导学", substring = true))))
        taps.await("课堂资料")
        taps.click("第0讲 课程导学 回放")
        // The row shows the download's progress until it is complete.
        val seen = sortedSetOf<Int>()
        rule.waitUntil(60_000) {
            // The download SDK reports on the main thread: let the main looper run its callbacks.
            ShadowLooper.idleMainLooper()
            taps.onScreen(hasText("正在下载…｜", substring = true)).forEach { node ->
                // A row may finish (its text changes) between the query and the read.
                val text = runCatching {
                    node.fetchSemanticsNode().config[androidx.compose.ui.semantics.SemanticsProperties.Text].joinToString()
                }.getOrNull() ?: return@forEach
                text.substringAfter("｜").removeSuffix("%").toIntOrNull()?.let { seen += it }
            }
            taps.shown("下载完成")
        }
        assertTrue(seen.toString(), seen.any { it in 1..99 })

        // 我的下载 lists the recording under its course; its page opens it in the playback room.
        back()
        back()
        taps.click("我的")
        taps.click("下载")
        taps.await("我的下载")
        taps.click("高等数学")
        taps.click("第0讲 课程导学 回放")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The room opens from the SDK's main-thread callback: awaitValue lets the main looper run.
        val opened = awaitValue(30_000) { shadowOf(app).nextStartedActivity }
        assertEquals(PBRoomActivity::class.java.name, opened.component!!.className)
        // The playback room opens on the downloaded MP4 recording on this machine.
        val file = File(opened.getStringExtra(PBRoomActivity.EXTRA_LOCAL_FILE)!!)
        assertEquals(PBRoomUI.getCurrentLocalVideo().targetFile, file)
        assertEquals(2L * 1024 * 1024, file.length())
        assertTrue(PBRoomActivity.isRecording(file))
        // It plays offline: the length comes from the downloaded signal file and the clock runs.
        val room = Robolectric.buildActivity(PBRoomActivity::class.java, opened).setup().get()
        val root = room.findViewById<android.view.View>(android.R.id.content)!!
        awaitValue { root.texts().firstOrNull { it.startsWith("播放中") } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val playing = root.texts()
        assertTrue(playing.toString(), "播放中 00:02 / 06:00" in playing && playing.any { it.startsWith("本地回放 ") })
    }
}
