package org.zennevex.compose.player

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.tencent.rtmp.TXLiveConstants
import com.tencent.wemeet.module.misc.view.WebinarTrailPlayerController
import com.tencent.wemeet.sdk.liteav.PlayerState
import com.tencent.wemeet.sdk.liteav.VideoPlayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.zennevex.compose.AppHost

/**
 * The meeting's on-demand video player runs on the state machine: load makes a player for the url,
 * start plays it, player events move it on, stop releases the player and reset starts over.
 */
@RunWith(RobolectricTestRunner::class)
class VodPlayerStateMachineTest {
    @After
    fun tearDown() = AppHost.stop()

    @Test
    fun loadStartStopAndReset() {
        val player = VideoPlayer()
        assertTrue(player.stateMachine.state is PlayerState.Loading)
        assertFalse(player.hasPlayer())

        player.load("https://example.com/warmup.mp4")
        assertTrue(player.stateMachine.state is PlayerState.Prepared)
        assertTrue(player.hasPlayer())
        assertEquals("https://example.com/warmup.mp4", player.stateMachine.state.holder.mPlayUrl)

        player.start()
        assertTrue(player.stateMachine.state is PlayerState.Playing)
        assertEquals(true, player.getPlaying())

        // An event the state does not handle leaves it where it is.
        player.resume()
        assertTrue(player.stateMachine.state is PlayerState.Playing)

        player.onPlayEvent(null, TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, null)
        assertTrue(player.stateMachine.state is PlayerState.Starting)

        player.stop()
        assertTrue(player.stateMachine.state is PlayerState.Stopped)
        assertFalse(player.hasPlayer())

        player.reset()
        assertTrue(player.stateMachine.state is PlayerState.Loading)
    }

    /**
     * Once the player's events (prepared, then play-end) have moved the machine to its Paused
     * state, the webinar trail's start button pauses the video and, pressed again, resumes it: the
     * button shows while the video is paused and hides once it plays again.
     */
    @Test
    fun theTrailStartButtonPausesAndResumes() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val controller = WebinarTrailPlayerController()
        controller.setContext(activity)
        val start = ImageView(activity)
        controller.setStartButton(start)
        controller.play("https://example.com/trail.mp4", false)
        val player = WebinarTrailPlayerController::class.java.getDeclaredField("player")
            .apply { isAccessible = true }.get(controller) as VideoPlayer
        player.onPlayEvent(null, TXLiveConstants.PLAY_EVT_VOD_PLAY_PREPARED, null)
        player.onPlayEvent(null, TXLiveConstants.PLAY_EVT_PLAY_END, null)
        assertTrue(player.stateMachine.state is PlayerState.Paused)

        start.performClick()
        assertEquals(false, player.getPlaying())
        assertEquals(View.VISIBLE, start.visibility)

        start.performClick()
        assertEquals(true, player.getPlaying())
        assertEquals(View.GONE, start.visibility)
    }
}
