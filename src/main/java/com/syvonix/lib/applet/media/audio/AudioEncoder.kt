/*
 * Prepares an AAC encoder from a selector's choice, then records the microphone on a worker thread
 * that feeds each PCM buffer into the codec and drains its output into the muxer. The volatile
 * running flag and onStopped callback are shared between that thread and the caller of stop. Calls
 * must go prepare, then start, then stop.
 */
package com.syvonix.lib.applet.media.audio

import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.media.MediaRecorder
import com.syvonix.lib.applet.media.AudioEncoderHost
import com.syvonix.lib.applet.media.CodecOutput
import com.syvonix.lib.applet.media.Mp4Muxer
import kotlin.concurrent.thread

/**
 * Records the microphone and encodes it to AAC into the muxer, on its own thread; sample times come
 * from the host. stop reports the written duration in microseconds.
 */
class AudioEncoder(private val host: AudioEncoderHost) {

    interface AudioConfigSelector {
        fun selectConfig(capabilities: MediaCodecInfo.AudioCapabilities): AudioConfig
    }

    private val mime = MediaFormat.MIMETYPE_AUDIO_AAC
    private var codec: MediaCodec? = null
    private var config: AudioConfig? = null
    private var worker: Thread? = null
    @Volatile
    private var running = false
    @Volatile
    private var onStopped: ((Long) -> Unit)? = null

    fun prepare(selector: AudioConfigSelector) {
        val codec = MediaCodec.createEncoderByType(mime)
        // The selector picks the configuration from the limits this device's AAC encoder reports.
        val config = selector.selectConfig(codec.codecInfo.getCapabilitiesForType(mime).audioCapabilities)
        codec.configure(config.createMediaFormat(mime), null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
        this.codec = codec
        this.config = config
    }

    @SuppressLint("MissingPermission")
    fun start(muxer: Mp4Muxer) {
        val codec = codec ?: throw IllegalStateException("You must call prepare before call start")
        val config = config!!
        val channel = if (config.channelCount == 2) AudioFormat.CHANNEL_IN_STEREO else AudioFormat.CHANNEL_IN_MONO
        val size = AudioRecord.getMinBufferSize(config.sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT)
        // The buffer is twice the larger of the minimum size and 4096 bytes, for example a minimum
        // of 7680 gives 15360.
        val record = AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, channel,
            AudioFormat.ENCODING_PCM_16BIT, size.coerceAtLeast(4096) * 2)
        codec.start()
        // If recording cannot start, the recorder and codec are freed before rethrowing, so
        // running stays false and no worker starts.
        try {
            record.startRecording()
        } catch (e: Exception) {
            record.release()
            codec.stop()
            codec.release()
            throw e
        }
        running = true
        worker = thread(name = "AudioEncoder") {
            val output = CodecOutput(codec, muxer)
            var ended = false
            while (true) {
                if (!ended) {
                    val index = codec.dequeueInputBuffer(10_000)
                    if (index >= 0) {
                        val buffer = codec.getInputBuffer(index)!!
                        // A negative read result is queued as an empty buffer.
                        val read = record.read(buffer, buffer.capacity()).coerceAtLeast(0)
                        // The flag is checked after the read, so the last buffer carries both its
                        // samples and the end-of-stream flag.
                        ended = !running
                        codec.queueInputBuffer(index, 0, read, host.elapsedMicros(),
                            if (ended) MediaCodec.BUFFER_FLAG_END_OF_STREAM else 0)
                    }
                }
                // Before the end, drain returns when no output is ready so input keeps flowing;
                // after the end, it waits for the end of stream.
                if (output.drain(ended)) break
            }
            record.stop()
            record.release()
            codec.stop()
            codec.release()
            onStopped?.invoke(output.durationUs)
        }
    }

    fun stop(callback: (Long) -> Unit) {
        onStopped = callback
        // With no worker, only the prepared codec is freed and zero is reported at once.
        if (worker == null) {
            codec?.release()
            callback(0)
        }
        running = false
    }
}
