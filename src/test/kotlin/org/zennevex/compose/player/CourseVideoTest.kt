package org.zennevex.compose.player

import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.test.ext.junit.rules.ActivityScenarioRule
import kotlinx.coroutines.runBlocking
import norderio.videoplayer.model.PlayerConfig
import norderio.videoplayer.model.PlayerState
import norderio.videoplayer.ui.video.VideoSource
import norderio.videoplayer.ui.video.controls.VideoPlayerController
import norderio.videoplayer.ui.video.rememberVideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.zennevex.compose.AppHost
import org.zennevex.compose.MainActivity
import org.zennevex.compose.logInSeedAccount
import org.zennevex.compose.network.client.UoocClient
import org.zennevex.compose.utils.VideoTimer
import java.time.Duration

/**
 * A course unit's video (seed course 2001, unit 111, 600 s) played through the video player, its
 * progress reported by the app's VideoTimer as the course page does: pausing stores the position
 * on the server stand-in, and playing to the end marks the unit finished there; a position chosen
 * after the end is where playing again goes on.
 */
@RunWith(RobolectricTestRunner::class)
class CourseVideoTest {
    init {
        AppHost.start()
    }

    @get:Rule
    val rule: AndroidComposeTestRule<ActivityScenarioRule<MainActivity>, MainActivity> =
        AppHost.composeRule<MainActivity>()

    @After
    fun tearDown() = AppHost.stop()

    private fun unit(client: UoocClient) = runBlocking { client.getUnitLearn(2001, 11) }.data!!.first { it.id == 111 }

    @Test
    fun playPauseSeekSpeedAndCompletionActOnThePlayerAndTheProgressReachesTheServer() {
        logInSeedAccount()
        val client = GlobalContext.get().get<UoocClient>()
        val unit = unit(client)
        val reported = mutableListOf<Int>()
        var controller: VideoPlayerController? = null
        rule.runOnUiThread {
            rule.activity.setContent {
                val source = remember { mutableStateOf<VideoSource>(VideoSource.Url(unit.videoPlayList.first().source)) }
                controller = rememberVideoPlayer(source, PlayerConfig(false))
            }
        }
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); controller != null }
        val player = controller!!
        // The player opens the media on the first play; its length comes from the media the
        // stand-in serves for the unit.
        rule.runOnUiThread { player.play() }
        rule.waitUntil(15_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.duration.value == 600_000L }
        val timer = VideoTimer(player) { current, duration, _, _, _ ->
            runBlocking { client.markVideoLearn(2001, unit.id, current, duration, 1, 3) }.data?.let { reported += it.finished }
        }

        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.isPlaying.value }
        rule.runOnUiThread { player.setSpeed(2f) }
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.speed.value == 2f }
        rule.runOnUiThread { player.seekTo(300_000f) }
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.currentPlayingTime.value >= 300_000L }
        // Ten seconds on the clock at double speed are twenty seconds of the video.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.currentPlayingTime.value >= 319_000L }
        rule.runOnUiThread { player.pause() }
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.playerState.value == PlayerState.PAUSE }
        timer.markVideoPlaying(false)
        val paused = unit(client)
        assertTrue(paused.videoPos, paused.videoPos.toFloat() >= 319f)
        assertEquals(0, paused.finished)

        rule.runOnUiThread { player.seekTo(598_000f); player.play() }
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.isPlaying.value }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.playerState.value == PlayerState.COMPLETED }
        timer.markVideoPlaying(false)
        assertEquals(1, reported.last())
        assertEquals(1, unit(client).finished)

        // After the end the user moves the position back to the middle and plays: it goes on there.
        rule.runOnUiThread { player.seekTo(300_000f) }
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.playerState.value == PlayerState.PAUSE }
        rule.runOnUiThread { player.play() }
        rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); player.isPlaying.value }
        assertTrue("${player.currentPlayingTime.value}", player.currentPlayingTime.value >= 300_000L)
    }
}
