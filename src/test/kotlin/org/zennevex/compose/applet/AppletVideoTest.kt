/*
 * Registers a one-second clip with Robolectric's shadow MediaPlayer, then prepares and starts a
 * FinAndroidMediaPlayer on it. It moves the main looper's clock past the clip's end and checks
 * that a new start plays the clip again.
 */
package org.zennevex.compose.applet

import android.net.Uri
import com.syvonix.lib.applet.media.video.server.android.FinAndroidMediaPlayer
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.util.concurrent.TimeUnit

/**
 * The media engine under an applet's video players (FinAndroidMediaPlayer over Android's
 * MediaPlayer): a video played to its end plays again when started once more.
 */
@RunWith(RobolectricTestRunner::class)
class AppletVideoTest {

    @Test
    fun aVideoPlayedToItsEndPlaysAgainOnStart() {
        val context = RuntimeEnvironment.getApplication()
        val src = "file:///sdcard/clip.mp4"
        // MediaInfo(1000, 0) gives the clip 1000 ms of length and no preparation delay; the data
        // source must match the one built from the same URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(context, Uri.parse(src), null), ShadowMediaPlayer.MediaInfo(1000, 0))
        val engine = FinAndroidMediaPlayer()
        engine.setDataSource(context, src, null)
        engine.prepare()
        engine.start()
        assertTrue(engine.isPlaying())

        // Moving the clock 1500 ms goes past the 1000 ms end, so playback completes and isPlaying
        // turns false.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS)
        assertFalse(engine.isPlaying())
        engine.start()
        assertTrue(engine.isPlaying())
    }
}
