package org.zennevex.compose.live

import android.app.Application
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.baijiayun.videoplayer.ui.PBRoomUI
import com.baijiayun.videoplayer.ui.activity.PBRoomActivity
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.zennevex.compose.AppHost
import org.zennevex.compose.awaitValue
import org.zennevex.compose.data.repository.UoocRepository
import org.zennevex.compose.data.repository.VideoPlatform
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.ui.CourseSelectState
import org.zennevex.compose.ui.ProgressState
import org.zennevex.compose.viewModel.home.tabs.study.ClassStatus

@RunWith(RobolectricTestRunner::class)
class PlaybackRoomTest {
    init {
        AppHost.start()
    }

    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun aRecordedClassOpensItsPlaybackRoomAndPlays() {
        logInSeedAccount()
        val context = ApplicationProvider.getApplicationContext<Application>()
        val repository = GlobalContext.get().get<UoocRepository>()
        var result: Triple<Boolean, String, VideoPlatform>? = null
        // Class 4003 of the seed is over and was recorded: the stand-in answers its playback address.
        repository.initialMeetingAndJoin(
            context, 4003, ClassStatus.ENDED, ProgressState(), CourseSelectState(), "高等数学", "第0讲 课程导学",
        ) { ok, msg, platform -> result = Triple(ok, msg, platform) }
        val (ok, msg, platform) = awaitValue { result }
        assertTrue(msg, ok)
        assertEquals(VideoPlatform.BaiJiaYun, platform)
        // The playback room the server let in with the address's token opens for that room.
        val opened = awaitValue { shadowOf(context).nextStartedActivity }
        assertEquals(PBRoomActivity::class.java.name, opened.component!!.className)
        assertEquals("4003", PBRoomUI.getCurrentRoomId())
        val screen = Robolectric.buildActivity(PBRoomActivity::class.java, opened).setup().get()
        val root = screen.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ViewGroup
        fun texts() = (0 until root.childCount).mapNotNull { (root.getChildAt(it) as? TextView)?.text?.toString() }
        // It plays the recording from the server: the clock runs to the recording's length (the signal's last event).
        awaitValue { texts().firstOrNull { it.startsWith("播放中") } }
        assertTrue(texts().toString(), "回放 4003" in texts() && "在线回放" in texts())
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertTrue(texts().toString(), "播放中 00:03 / 06:00" in texts())
        // Pause holds the position.
        (0 until root.childCount).map { root.getChildAt(it) }.filterIsInstance<Button>().first { it.text == "暂停" }.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertTrue(texts().toString(), "已暂停 00:03 / 06:00" in texts())
    }
}
