/*
 * Compresses one video in several steps. The decoder renders into a GL texture, each kept frame is
 * redrawn onto an H.264 encoder's input surface, and the encoded stream is muxed into an MP4. The
 * source's first audio track is then copied into the same file unchanged. transcode owns every
 * codec, EGL and muxer object and releases them in its finally block. EncoderSurface must be built
 * first because it makes the EGL context current on the calling thread, and DecoderTexture's GL
 * calls and drawFrame rely on that context. On failure the partial output is deleted and the error
 * is rethrown.
 */
package com.syvonix.lib.applet.compress.video

import android.content.Context
import android.graphics.SurfaceTexture
import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer
import android.opengl.EGL14
import android.opengl.EGLConfig
import android.opengl.EGLExt
import android.opengl.GLES11Ext
import android.opengl.GLES20
import android.os.Handler
import android.os.HandlerThread
import android.view.Surface
import com.syvonix.lib.applet.compress.video.config.CompressBuilder
import com.syvonix.lib.applet.compress.video.config.CompressConfig
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Re-encodes a video to H.264 at the configured size factor, bitrate and frame rate: the decoder
 * draws each kept frame through GL onto the encoder's input surface; the audio track is copied.
 */
internal object VideoTranscoder {

    /**
     * Each dequeue waits at most 10 ms, so a stage with nothing ready does not stall the other
     * stages.
     */
    private const val TIMEOUT_US = 10_000L

    fun transcode(context: Context, config: CompressConfig): File {
        val out = File(config.outputPath)
        out.parentFile?.mkdirs()
        val extractor = MediaExtractor()
        var decoder: MediaCodec? = null
        var encoder: MediaCodec? = null
        var eglSurface: EncoderSurface? = null
        var texture: DecoderTexture? = null
        var muxer: MediaMuxer? = null
        try {
            // A content Uri takes precedence over the path. If neither is set, srcPath!! throws
            // and the output is deleted.
            if (config.srcUri != null) extractor.setDataSource(context, config.srcUri, null)
            else extractor.setDataSource(config.srcPath!!)
            val videoTrack = findTrack(extractor, "video/")
            require(videoTrack >= 0) { "no video track" }
            val audioTrack = findTrack(extractor, "audio/")
            val inFormat = extractor.getTrackFormat(videoTrack)
            // Non-positive values mean 1 and larger values are clamped to 1, so the video is never
            // enlarged.
            val scale = if (config.scale > 0f) minOf(config.scale, 1f) else 1f
            // Clearing bit 0 rounds each side down to an even number: 854 × 0.8 = 683.2 → 683 →
            // 682, and 1280×720 at 0.8 gives 1024×576.
            val width = (inFormat.getInteger(MediaFormat.KEY_WIDTH) * scale).toInt() and 1.inv()
            val height = (inFormat.getInteger(MediaFormat.KEY_HEIGHT) * scale).toInt() and 1.inv()
            val fps = config.fps
            val outFormat = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height).apply {
                setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
                // A non-positive bitrate falls back to CompressBuilder.DEFAULT_BITRATE (1,280,000
                // bit/s), and a non-positive fps becomes 30 in the format.
                setInteger(MediaFormat.KEY_BIT_RATE, if (config.bitrate > 0) config.bitrate else CompressBuilder.DEFAULT_BITRATE)
                setInteger(MediaFormat.KEY_FRAME_RATE, if (fps > 0) fps else 30)
                // The interval is in seconds, so the encoder emits one key frame per second.
                setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1)
            }
            encoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC)
            encoder.configure(outFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            // The input surface is created between configure and start, as MediaCodec requires.
            // EncoderSurface also makes the EGL context current here, before DecoderTexture
            // generates its texture.
            eglSurface = EncoderSurface(encoder.createInputSurface())
            encoder.start()
            texture = DecoderTexture()
            decoder = MediaCodec.createDecoderByType(inFormat.getString(MediaFormat.KEY_MIME)!!)
            decoder.configure(inFormat, texture.surface, null, 0)
            decoder.start()
            muxer = MediaMuxer(out.absolutePath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            // The source's rotation key is passed on as the muxer's orientation hint, which must
            // be set before the muxer starts.
            if (inFormat.containsKey("rotation-degrees")) muxer.setOrientationHint(inFormat.getInteger("rotation-degrees"))

            extractor.selectTrack(videoTrack)
            val info = MediaCodec.BufferInfo()
            // This is the minimum gap between kept frames in microseconds: fps 25 gives 40,000,
            // and fps 0 or less gives 0, which keeps every frame.
            val minInterval = if (fps > 0) 1_000_000L / fps else 0L
            var lastPts = -1L
            var inputDone = false
            var decoderDone = false
            var encoderDone = false
            var videoOut = -1
            var audioOut = -1
            // Each pass feeds at most one sample to the decoder, drains at most one decoded frame
            // and drains at most one encoded buffer. The loop ends only when the encoder emits end
            // of stream.
            while (!encoderDone) {
                if (!inputDone) {
                    val index = decoder.dequeueInputBuffer(TIMEOUT_US)
                    if (index >= 0) {
                        val size = extractor.readSampleData(decoder.getInputBuffer(index)!!, 0)
                        if (size < 0) {
                            // Queuing an empty buffer flagged end of stream tells the decoder the
                            // input is over.
                            decoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                            inputDone = true
                        } else {
                            decoder.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                            extractor.advance()
                        }
                    }
                }
                if (!decoderDone) {
                    val index = decoder.dequeueOutputBuffer(info, TIMEOUT_US)
                    if (index >= 0) {
                        // Frames closer than the target frame rate allows are dropped.
                        val render = info.size > 0 && (lastPts < 0 || info.presentationTimeUs - lastPts >= minInterval)
                        // Releasing with render true sends the frame to the SurfaceTexture. For a
                        // 30 fps source at fps 25, frame 0 is kept, 33,333 is dropped (gap below
                        // 40,000) and 66,667 is kept.
                        decoder.releaseOutputBuffer(index, render)
                        if (render) {
                            texture.drawFrame(width, height)
                            // EGL takes the presentation time in nanoseconds, so the encoded
                            // frames keep the source's timestamps.
                            eglSurface.swap(info.presentationTimeUs * 1000)
                            lastPts = info.presentationTimeUs
                        }
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) {
                            // With surface input, the encoder's end of stream is signalled this
                            // way rather than by queuing a buffer.
                            encoder.signalEndOfInputStream()
                            decoderDone = true
                        }
                    }
                }
                // info is reused here because the decoder's values have already been read in this
                // pass.
                val index = encoder.dequeueOutputBuffer(info, TIMEOUT_US)
                if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    // This format arrives once, before the first encoded buffer. The audio track
                    // is added at the same time because MediaMuxer accepts no tracks after start.
                    videoOut = muxer.addTrack(encoder.outputFormat)
                    if (audioTrack >= 0) audioOut = muxer.addTrack(extractor.getTrackFormat(audioTrack))
                    muxer.start()
                } else if (index >= 0) {
                    // Codec config data is already part of the output format, so such buffers are
                    // not written as samples.
                    if (info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG != 0) info.size = 0
                    // Samples seen before the muxer started are not written.
                    if (info.size > 0 && videoOut >= 0) muxer.writeSampleData(videoOut, encoder.getOutputBuffer(index)!!, info)
                    encoder.releaseOutputBuffer(index, false)
                    encoderDone = info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0
                }
            }
            // Audio is copied only after all video has been written, reusing the same extractor.
            if (audioOut >= 0) copyTrack(extractor, videoTrack, audioTrack, muxer, audioOut, info)
            muxer.stop()
            return out
        } catch (e: Exception) {
            // The partial file is removed before the error goes back to CompressTask.
            out.delete()
            throw e
        } finally {
            extractor.release()
            decoder?.release()
            encoder?.release()
            texture?.release()
            eglSurface?.release()
            // An error while releasing the muxer is swallowed so it cannot replace the exception
            // being thrown or the returned file.
            try {
                muxer?.release()
            } catch (e: Exception) {
            }
        }
    }

    /**
     * Returns the index of the first track whose MIME starts with the prefix (video/avc matches
     * video/), or -1 if there is none.
     */
    private fun findTrack(extractor: MediaExtractor, prefix: String): Int =
        (0 until extractor.trackCount).firstOrNull {
            extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith(prefix) == true
        } ?: -1

    private fun copyTrack(extractor: MediaExtractor, videoTrack: Int, track: Int, muxer: MediaMuxer, outTrack: Int, info: MediaCodec.BufferInfo) {
        // The extractor has already read the video to its end, so switching tracks and seeking to
        // 0 restarts reading from the first audio sample.
        extractor.unselectTrack(videoTrack)
        extractor.selectTrack(track)
        extractor.seekTo(0, MediaExtractor.SEEK_TO_CLOSEST_SYNC)
        val format = extractor.getTrackFormat(track)
        // The buffer is sized for the largest sample the format declares, or 1 shl 20 = 1,048,576
        // bytes when none is declared.
        val buffer = ByteBuffer.allocate(
            if (format.containsKey(MediaFormat.KEY_MAX_INPUT_SIZE)) format.getInteger(MediaFormat.KEY_MAX_INPUT_SIZE) else 1 shl 20
        )
        while (true) {
            val size = extractor.readSampleData(buffer, 0)
            if (size < 0) break
            // A sync sample keeps its key-frame flag (both flags are bit 1).
            info.set(0, size, extractor.sampleTime, extractor.sampleFlags and MediaCodec.BUFFER_FLAG_KEY_FRAME)
            muxer.writeSampleData(outTrack, buffer, info)
            extractor.advance()
        }
    }

    /** An EGL window surface on the encoder's input surface, current on the calling thread. */
    private class EncoderSurface(private val surface: Surface) {
        private val display = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY)
        private val context: android.opengl.EGLContext
        private val eglSurface: android.opengl.EGLSurface

        init {
            val version = IntArray(2)
            // The version array receives the major version at index 0 and the minor at index 1.
            EGL14.eglInitialize(display, version, 0, version, 1)
            // Requests an 8-bit RGB, GLES 2 config that is recordable, so its window surface can
            // feed the encoder.
            val attributes = intArrayOf(
                EGL14.EGL_RED_SIZE, 8, EGL14.EGL_GREEN_SIZE, 8, EGL14.EGL_BLUE_SIZE, 8,
                EGL14.EGL_RENDERABLE_TYPE, EGL14.EGL_OPENGL_ES2_BIT, EGL_RECORDABLE_ANDROID, 1, EGL14.EGL_NONE
            )
            val configs = arrayOfNulls<EGLConfig>(1)
            // Takes the first matching config.
            EGL14.eglChooseConfig(display, attributes, 0, configs, 0, 1, IntArray(1), 0)
            context = EGL14.eglCreateContext(display, configs[0], EGL14.EGL_NO_CONTEXT,
                intArrayOf(EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL14.EGL_NONE), 0)
            eglSurface = EGL14.eglCreateWindowSurface(display, configs[0], surface, intArrayOf(EGL14.EGL_NONE), 0)
            EGL14.eglMakeCurrent(display, eglSurface, eglSurface, context)
        }

        fun swap(presentationTimeNs: Long) {
            EGLExt.eglPresentationTimeANDROID(display, eglSurface, presentationTimeNs)
            EGL14.eglSwapBuffers(display, eglSurface)
        }

        fun release() {
            // The context is unbound before the surface and context are destroyed. Releasing
            // surface also releases the encoder's input surface.
            EGL14.eglMakeCurrent(display, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)
            EGL14.eglDestroySurface(display, eglSurface)
            EGL14.eglDestroyContext(display, context)
            EGL14.eglTerminate(display)
            surface.release()
        }

        companion object {
            private const val EGL_RECORDABLE_ANDROID = 0x3142
        }
    }

    /** The decoder's output surface: an external texture drawn full size with its transform. */
    private class DecoderTexture : SurfaceTexture.OnFrameAvailableListener {
        private val lock = Object()
        private var available = false
        /**
         * Frame callbacks are delivered on this thread because the transcode thread is blocked in
         * drawFrame waiting for them.
         */
        private val thread = HandlerThread("video-compress").apply { start() }
        /**
         * Generating the texture needs the EGL context that EncoderSurface made current.
         */
        private val textureId = IntArray(1).also { GLES20.glGenTextures(1, it, 0) }[0]
        private val surfaceTexture = SurfaceTexture(textureId)
        val surface = Surface(surfaceTexture)
        private val program = createProgram()
        private val matrix = FloatArray(16)
        /**
         * Four bytes per float, in a direct native-order buffer that GL can read.
         */
        private val quad = ByteBuffer.allocateDirect(QUAD.size * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(QUAD)

        init {
            GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textureId)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR)
            GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR)
            surfaceTexture.setOnFrameAvailableListener(this, Handler(thread.looper))
        }

        override fun onFrameAvailable(texture: SurfaceTexture) {
            synchronized(lock) {
                // available is guarded by lock, and notifyAll wakes drawFrame.
                available = true
                lock.notifyAll()
            }
        }

        fun drawFrame(width: Int, height: Int) {
            synchronized(lock) {
                // Waits up to 2,500 ms in total for the frame the decoder just released. After an
                // early wakeup it waits again for the remaining time, and a timeout throws, which
                // fails the whole transcode.
                val deadline = System.currentTimeMillis() + 2500
                while (!available) {
                    val left = deadline - System.currentTimeMillis()
                    check(left > 0) { "frame wait timed out" }
                    lock.wait(left)
                }
                // Reset so the next call waits for its own frame.
                available = false
            }
            // Latches the newest frame into the texture on the calling thread, then reads that
            // frame's transform matrix.
            surfaceTexture.updateTexImage()
            surfaceTexture.getTransformMatrix(matrix)
            GLES20.glViewport(0, 0, width, height)
            GLES20.glUseProgram(program)
            val position = GLES20.glGetAttribLocation(program, "aPos")
            val coord = GLES20.glGetAttribLocation(program, "aTex")
            quad.position(0)
            // The 16-byte stride is one vertex of four floats: position 0 reads x and y, and
            // position 2 reads s and t.
            GLES20.glVertexAttribPointer(position, 2, GLES20.GL_FLOAT, false, 16, quad)
            GLES20.glEnableVertexAttribArray(position)
            quad.position(2)
            GLES20.glVertexAttribPointer(coord, 2, GLES20.GL_FLOAT, false, 16, quad)
            GLES20.glEnableVertexAttribArray(coord)
            // The vertex shader applies this matrix to the texture coordinates.
            GLES20.glUniformMatrix4fv(GLES20.glGetUniformLocation(program, "uST"), 1, false, matrix, 0)
            GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
        }

        /**
         * Frees the surface, texture and program, then lets the handler thread finish its queued
         * callbacks and stop.
         */
        fun release() {
            surface.release()
            surfaceTexture.release()
            GLES20.glDeleteProgram(program)
            thread.quitSafely()
        }

        /**
         * Compiles the vertex and fragment shaders, attaches both and links them, then returns the
         * program handle.
         */
        private fun createProgram(): Int {
            val program = GLES20.glCreateProgram()
            for ((type, source) in listOf(GLES20.GL_VERTEX_SHADER to VERTEX, GLES20.GL_FRAGMENT_SHADER to FRAGMENT)) {
                val shader = GLES20.glCreateShader(type)
                GLES20.glShaderSource(shader, source)
                GLES20.glCompileShader(shader)
                GLES20.glAttachShader(program, shader)
            }
            GLES20.glLinkProgram(program)
            return program
        }

        companion object {
            // x, y, s, t for each corner of a triangle strip
            private val QUAD = floatArrayOf(-1f, -1f, 0f, 0f, 1f, -1f, 1f, 0f, -1f, 1f, 0f, 1f, 1f, 1f, 1f, 1f)
            /**
             * The vertex shader passes positions through and transforms texture coordinates by
             * uST. The fragment shader samples the external texture, which requires the OES
             * extension.
             */
            private const val VERTEX = "uniform mat4 uST; attribute vec4 aPos; attribute vec4 aTex; varying vec2 vTex;" +
                " void main() { gl_Position = aPos; vTex = (uST * aTex).xy; }"
            private const val FRAGMENT = "#extension GL_OES_EGL_image_external : require\nprecision mediump float;" +
                " varying vec2 vTex; uniform samplerExternalOES sTex; void main() { gl_FragColor = texture2D(sTex, vTex); }"
        }
    }
}
