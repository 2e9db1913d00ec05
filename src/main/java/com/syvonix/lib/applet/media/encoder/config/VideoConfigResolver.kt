/*
 * Picks an encoder configuration for a requested size that fits the codec's reported video
 * capabilities. Width is made even and clamped to the supported range. Height is searched step by
 * step until the codec accepts the size. Bitrate and frame rate are derived from the result and
 * clamped to the codec's ranges.
 */
package com.syvonix.lib.applet.media.encoder.config

import android.media.MediaCodecInfo
import android.os.Build

import androidx.annotation.RequiresApi

import com.syvonix.lib.applet.utils.Size2

internal class VideoConfigResolver(
    private val size: Size2,
    private val mode: Int = 0
) : VideoEncoder.VideoCapabilitiesListener {

    /**
     * The listed heights use fixed rates. Any other height uses 4.8 times the pixel count, so
     * 640x400 gives 1228800.
     */
    fun estimateBitrate(width: Int, height: Int) = when (height) {
        240 -> 384000
        360 -> 1000000
        480 -> 2000000
        720 -> 4000000
        1080 -> 10000000
        else -> (4.8 * width * height).toInt()
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun selectConfig(capabilities: MediaCodecInfo.VideoCapabilities): VideoConfig {

        // An odd width is rounded up before clamping, so 641 becomes 642.
        val width = size.width.let { if (it % 2 == 1) it + 1 else it }.let {
            capabilities.supportedWidths.clamp(it)
        }

        val height: Int
        run {
            val requested = size.height
            var w = requested
            val heights = capabilities.supportedHeights
            // Step through even heights inside the supported range until the encoder accepts one;
            // after 100 attempts the requested height is used as is
            var m = 1

            var count = 0
            var value = w
            while (!capabilities.isSizeSupported(width, value)) {
                if (count > 100) {
                    value = requested
                    break
                }
                // With supported heights 240 to 1080, an unsupported request of 1101 first becomes
                // 1102, then jumps to 1078 and keeps stepping down by 2. A request of 481 becomes
                // 482 and then steps up by 2.
                value = when {
                    w % 2 == 1 -> w + 1
                    w > heights.upper -> {
                        m = -1
                        heights.upper + m * 2
                    }
                    w < heights.lower -> {
                        m = 1
                        heights.lower + m * 2
                    }
                    else -> w + m * 2
                }
                w = value
                count++
            }

            height = value
        }

        val bitrate = capabilities.bitrateRange.clamp(estimateBitrate(width, height))
        val frameRate = capabilities.supportedFrameRates.clamp(
            when (mode) {
                1 -> 30
                else -> 24
            }
        )

        // The last argument is an I-frame interval of 1, which MediaFormat reads in seconds.
        return VideoConfig(width, height, bitrate, frameRate, 1)
    }
}
