package org.zennevex.compose.mooc

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkInfo
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps

/**
 * A course's finished live by taps from the study tab (更多 › 直播 › the live): torlevo_playback
 * opens with the live's recording from the server stand-in (two files, split at the live's break),
 * plays the first file, and a tap on 视频2 plays the second one instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class CourseLivePlaybackByTapsTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    /** The player of recorded file [index] of live 8001 while it plays. */
    private fun playing(index: Int): StandardGSYVideoPlayer? =
        taps.player("/torlevo/record/8001/$index.m3u8")?.takeIf { it.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING }

    @Test
    fun aFinishedLiveOfTheCoursePlaysItsRecordedFiles() {
        // The device is on Wi-Fi, where the page plays videos without asking.
        val cm = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(cm).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        )
        taps.logIn()
        // The first visit of the day (the stand-in starts afresh for each test class).
        taps.openCourse("大学计算机基础")

        taps.click("更多")
        taps.click("直播")
        taps.click("第一章直播答疑")

        // The playback page: the live and, under 视频列表, its two recorded files (19:00-19:25 and
        // 19:25-20:00); the first one plays.
        taps.await("直播时间：2025-03-15 19:00:00 - 2025-03-15 20:00:00")
        taps.click("视频列表")
        taps.await("视频1")
        taps.await("视频2")
        rule.waitUntil(60_000) { taps.pass(1); playing(0) != null }

        // The second file replaces the first in the player.
        taps.click("视频2")
        rule.waitUntil(60_000) { taps.pass(1); playing(1) != null }
    }
}
