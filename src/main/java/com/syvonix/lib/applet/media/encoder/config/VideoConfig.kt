/*
 * Holds encoder video settings, forces even width and height at construction, and turns them into
 * a MediaFormat for an encoder fed through a Surface.
 */
package com.syvonix.lib.applet.media.encoder.config

import android.media.MediaCodecInfo
import android.media.MediaFormat

data class VideoConfig(
    var width: Int,
    var height: Int,
    val bitRate: Int,
    val frameRate: Int,
    val iFrameInterval: Int
) {
    init {
        // Encoders expect even dimensions
        if (width and 1 == 1) {
            // An odd size is rounded down, so 721 becomes 720. A value of 1 would become 0, and
            // coerceAtLeast raises it to 2.
            width = (width - 1).coerceAtLeast(2)
        }
        if (height and 1 == 1) {
            height = (height - 1).coerceAtLeast(2)
        }
    }

    fun createMediaFormat(mime: String): MediaFormat {
        val format = MediaFormat.createVideoFormat(mime, width, height)
        format.setString(MediaFormat.KEY_MIME, mime)
        format.setInteger(
            MediaFormat.KEY_COLOR_FORMAT,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface
        )
        format.setInteger(MediaFormat.KEY_WIDTH, width)
        format.setInteger(MediaFormat.KEY_HEIGHT, height)
        format.setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate)
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval)
        return format
    }
}
