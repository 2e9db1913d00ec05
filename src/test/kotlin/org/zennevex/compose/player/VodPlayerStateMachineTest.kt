package org.zennevex.compose.player

import com.tencent.rtmp.TXLiveConstants
import com.tencent.wemeet.sdk.liteav.PlayerState
import com.tencent.wemeet.sdk.liteav.VideoPlayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The meeting's on-demand video player runs on the state machine: load makes a player for the url,
 * start plays it, player events move it on, stop releases the player and reset starts over.
 */
@RunWith(RobolectricTestRunner::class)
class VodPlayerStateMachineTest {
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
}
