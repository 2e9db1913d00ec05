package norderio.videoplayer.util

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer

/**
 * The player view that plays for a [norderio.videoplayer.ui.video.controls.VideoPlayerController].
 */
typealias GSYPlayer = StandardGSYVideoPlayer

/**
 * Moves playback to [position] (milliseconds), kept inside the media's duration; before the media
 * is prepared it becomes the position playback starts from.
 */
fun GSYPlayer.seekTo(position: Long) {
    val duration = this.duration
    val target = if (duration > 0) position.coerceIn(0L, duration) else position.coerceAtLeast(0L)
    gsyVideoManager.seekTo(target)
}

/**
 * The picture at the player's current position, scaled to fit [size], or null when the media gives
 * no picture here.
 */
fun getCurrentFirstFrame(player: GSYPlayer, size: Size): ImageBitmap? {
    val url = player.url ?: return null
    val retriever = MediaMetadataRetriever()
    return try {
        if (url.startsWith("http://") || url.startsWith("https://")) {
            retriever.setDataSource(url, HashMap())
        } else {
            retriever.setDataSource(url.removePrefix("file://"))
        }
        val timeUs = player.currentPositionWhenPlaying * 1000
        val frame: Bitmap? = if (size.width >= 1f && size.height >= 1f) {
            retriever.getScaledFrameAtTime(
                timeUs,
                MediaMetadataRetriever.OPTION_CLOSEST_SYNC,
                size.width.toInt(),
                size.height.toInt(),
            )
        } else {
            retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC)
        }
        frame?.asImageBitmap()
    } catch (e: Exception) {
        null
    } finally {
        try {
            retriever.release()
        } catch (e: Exception) {
            // nothing held
        }
    }
}
