package org.zennevex.compose.live

import android.app.Application
import android.os.Looper
import android.widget.Button
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.baijiayun.videoplayer.ui.PBRoomUI
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity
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
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import org.zennevex.compose.awaitValue
import org.zennevex.compose.findViewsOf
import org.zennevex.compose.texts

/**
 * A recorded class by taps: the course page of 高等数学 (from the 学历提升 study page) lists the
 * class held a week ago; its card opens the playback room the server let in with the address's
 * token, which plays the recording and holds its place on pause.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class PlaybackRoomTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aRecordedClassOpensItsPlaybackRoomAndPlays() {
        val taps = Taps(rule)
        taps.logIn()
        taps.openDegreeStudy()
        taps.scrollTo("高等数学")
        taps.click("高等数学")
        // Class 4003 of the seed is over and was recorded: the stand-in answers its playback address.
        taps.click("高等数学 第0讲 课程导学")
        val app = ApplicationProvider.getApplicationContext<Application>()
        // The room opens from the SDK's main-thread callback: awaitValue lets the main looper run.
        val opened = awaitValue(30_000) { shadowOf(app).nextStartedActivity }
        assertEquals(PBRoomActivity::class.java.name, opened.component!!.className)
        assertEquals("4003", PBRoomUI.getCurrentRoomId())
        val screen = Robolectric.buildActivity(PBRoomActivity::class.java, opened).setup().get()
        val root = screen.findViewById<android.view.View>(android.R.id.content)!!
        // It plays the recording from the server: the clock runs to the recording's length (the signal's last event).
        awaitValue { root.texts().firstOrNull { it.startsWith("播放中") } }
        val playing = root.texts()
        assertTrue(playing.toString(), "回放 4003" in playing && "在线回放" in playing)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(root.texts().toString(), "播放中 00:03 / 06:00" in root.texts())
        // Pause holds the position.
        root.findViewsOf(Button::class.java).first { it.text == "暂停" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(root.texts().toString(), "已暂停 00:03 / 06:00" in root.texts())
    }
}
