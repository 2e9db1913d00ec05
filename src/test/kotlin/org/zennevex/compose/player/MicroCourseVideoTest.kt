package org.zennevex.compose.player

import android.os.Looper
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.Taps
import java.time.Duration

/**
 * The micro-course practice's start page shows the chapter's video (线性表 has one of 5 minutes on
 * the server stand-in). Off Wi-Fi, with mobile-network video not allowed yet, a tap on play first
 * asks; once the user allows it the chapter's media is loaded (its length comes from it) and, played
 * again, it plays on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h720dp-xhdpi")
class MicroCourseVideoTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private val taps = Taps(rule)

    /** The chapter's player on the page (chapter 线性表's video is media 6191). */
    private fun player(): StandardGSYVideoPlayer? = taps.player("/media/6191.mp4")

    @Test
    fun theChaptersVideoPlaysOnTheStartPageOnceMobileDataIsAllowed() {
        taps.logIn()
        taps.openDegreeStudy()
        taps.scrollTo("微课")
        taps.click("微课")
        taps.click("数据结构入门")
        taps.click("线性表")
        // The page shows the chapter's video, not playing yet.
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            player() != null
        }

        taps.click(hasContentDescription("播放"))
        taps.await("已设置不允许在移动网络下播放视频，是否允许播放？")
        assertTrue(player()!!.currentState != StandardGSYVideoPlayer.CURRENT_STATE_PLAYING)
        taps.click("确定")

        // Once the media is loaded the page stops it at the place it had when the page came to the
        // front (its start); the user plays it again.
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            player()?.duration == 300_000L && player()?.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PAUSE
        }
        taps.click(hasContentDescription("播放"))
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            player()?.currentState == StandardGSYVideoPlayer.CURRENT_STATE_PLAYING
        }
        val video = player()!!
        val from = video.currentPositionWhenPlaying
        rule.waitUntil(30_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            video.currentPositionWhenPlaying >= from + 3_000L
        }
        assertEquals(300_000L, video.duration)
    }
}
