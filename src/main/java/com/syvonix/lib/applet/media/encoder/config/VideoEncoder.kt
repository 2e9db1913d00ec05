/*
 * Records whatever is drawn on a surface as an H.264 track. prepare creates the encoder and lets
 * the listener pick its format from the codec's video capabilities, so it must come before start.
 * start gives the caller the input surface and runs a thread that drains the output into the
 * muxer. stop ends the input, and that thread then finishes draining, releases the codec and
 * surface, and reports.
 */
package com.syvonix.lib.applet.media.encoder.config

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.view.Surface
import com.syvonix.lib.applet.media.CodecOutput
import com.syvonix.lib.applet.media.ElapsedTimer
import com.syvonix.lib.applet.media.Mp4Muxer
import kotlin.concurrent.thread

/**
 * Encodes what is drawn into its input surface to H.264 into the muxer, on its own thread. Frame
 * times (System.nanoTime based) are moved onto the clock. stop reports the written duration in
 * microseconds.
 */
class VideoEncoder(private val clock: ElapsedTimer) {

    interface VideoCapabilitiesListener {
        fun selectConfig(videoCapabilities: MediaCodecInfo.VideoCapabilities): VideoConfig
    }

    private val mime = MediaFormat.MIMETYPE_VIDEO_AVC
    private var codec: MediaCodec? = null
    private var worker: Thread? = null
    @Volatile
    private var running = false
    @Volatile
    private var onStopped: ((Long) -> Unit)? = null

    fun prepare(listener: VideoCapabilitiesListener) {
        val codec = MediaCodec.createEncoderByType(mime)
        val config = listener.selectConfig(codec.codecInfo.getCapabilitiesForType(mime).videoCapabilities)
        codec.configure(config.createMediaFormat(mime), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        this.codec = codec
    }

    fun start(muxer: Mp4Muxer, callback: (Surface) -> Unit) {
        val codec = codec ?: throw IllegalStateException("You must call prepare before call start")
        val surface = codec.createInputSurface()
        codec.start()
        running = true
        callback(surface)
        worker = thread(name = "VideoEncoder") {
            // Moves each timestamp from the nanoTime clock onto the elapsed clock by the gap
            // between the two clocks at that moment. For example, a frame at 5,000,000 µs, handled
            // when nanoTime reads 5,010,000 µs and the clock reads 1,010,000, gets 1,000,000.
            val output = CodecOutput(codec, muxer) { it + clock.elapsedMicros() - System.nanoTime() / 1000 }
            var ended = false
            while (true) {
                // End of input is signalled once, after stop clears running, and draining
                // continues until the output reports the end.
                if (!running && !ended) {
                    codec.signalEndOfInputStream()
                    ended = true
                }
                if (output.drain(ended)) break
            }
            codec.stop()
            codec.release()
            surface.release()
            onStopped?.invoke(output.durationUs)
        }
    }

    fun stop(callback: (Long) -> Unit) {
        onStopped = callback
        if (worker == null) {
            codec?.release()
            callback(0)
        }
        running = false
    }
}
