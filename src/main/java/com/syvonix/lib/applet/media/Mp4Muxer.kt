package com.syvonix.lib.applet.media

import android.media.MediaCodec
import android.media.MediaFormat
import android.media.MediaMuxer
import java.io.File
import java.nio.ByteBuffer

/**
 * An MP4 file written from the audio and the video encoder. It starts once both tracks are added;
 * samples that come before that are dropped.
 */
class Mp4Muxer(private val file: File, private val trackCount: Int = 2) {

    private val muxer = MediaMuxer(file.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
    private var added = 0
    private var started = false

    fun getFile(): File = file

    @Synchronized
    fun addTrack(format: MediaFormat): Int {
        val track = muxer.addTrack(format)
        if (++added == trackCount) {
            muxer.start()
            started = true
        }
        return track
    }

    /** Whether the sample was written. */
    @Synchronized
    fun writeSampleData(track: Int, buffer: ByteBuffer, info: MediaCodec.BufferInfo): Boolean {
        if (!started || info.size <= 0) return false
        muxer.writeSampleData(track, buffer, info)
        return true
    }

    @Synchronized
    fun stop() {
        if (started) muxer.stop()
        started = false
    }

    fun release() {
        muxer.release()
    }
}

/**
 * Moves one encoder's output into the muxer (its track is added when the encoder gives its
 * format) and keeps the first and last written sample times; time maps the encoder's times.
 */
internal class CodecOutput(
    private val codec: MediaCodec,
    private val muxer: Mp4Muxer,
    private val time: (Long) -> Long = { it }
) {
    private val info = MediaCodec.BufferInfo()
    private var track = -1
    private var firstUs = -1L
    private var lastUs = -1L

    val durationUs: Long get() = if (firstUs < 0) 0 else lastUs - firstUs

    /** Writes what is ready; with untilEnd it waits for the end of stream. True at the end of stream. */
    fun drain(untilEnd: Boolean): Boolean {
        while (true) {
            val index = codec.dequeueOutputBuffer(info, 10_000)
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                track = muxer.addTrack(codec.outputFormat)
            } else if (index >= 0) {
                val buffer = codec.getOutputBuffer(index)
                val us = time(info.presentationTimeUs)
                if (buffer != null && track >= 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0 && us > lastUs) {
                    info.presentationTimeUs = us
                    if (muxer.writeSampleData(track, buffer, info)) {
                        if (firstUs < 0) firstUs = us
                        lastUs = us
                    }
                }
                codec.releaseOutputBuffer(index, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) return true
            } else if (index == MediaCodec.INFO_TRY_AGAIN_LATER && !untilEnd) {
                return false
            }
        }
    }
}
