package com.syvonix.lib.applet.externallib.felipecsl.gifimageview.library

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Movie
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

/**
 * Plays GIF data: decodes it, and while started draws the frame due at each tick into a bitmap
 * and hands it to the frame listener (on the main thread).
 */
@Suppress("DEPRECATION")
class GifAdapter {

    /** Gets each frame as it is due. */
    interface GifFrameListener {
        fun onFrame(bitmap: Bitmap)
    }

    private val handler = Handler(Looper.getMainLooper())
    private var movie: Movie? = null
    private var frame: Bitmap? = null
    private var frameListener: GifFrameListener? = null
    private var running = false
    private var startTime = 0L

    private val tick = object : Runnable {
        override fun run() {
            if (!running) {
                return
            }
            drawFrame()
            handler.postDelayed(this, FRAME_INTERVAL_MS)
        }
    }

    fun setFrameListener(listener: GifFrameListener?) {
        frameListener = listener
    }

    /** Takes new GIF data; the first frame is shown at once, playing goes on if it was on. */
    fun setData(data: ByteArray) {
        movie = Movie.decodeByteArray(data, 0, data.size)
        val oldFrame = frame
        frame = null
        startTime = SystemClock.uptimeMillis()
        drawFrame()
        if (frame != null) {
            oldFrame?.recycle()
        }
    }

    fun startAnimation() {
        if (running) {
            return
        }
        running = true
        startTime = SystemClock.uptimeMillis()
        handler.post(tick)
    }

    fun stopAnimation() {
        running = false
        handler.removeCallbacks(tick)
    }

    fun getGifWidth(): Int = movie?.width() ?: 0

    fun getGifHeight(): Int = movie?.height() ?: 0

    /** Stops playing and drops the data and the frame bitmap. */
    fun clear() {
        stopAnimation()
        movie = null
        frame?.recycle()
        frame = null
    }

    private fun drawFrame() {
        val movie = movie ?: return
        val width = movie.width()
        val height = movie.height()
        if (width <= 0 || height <= 0) {
            return
        }
        val bitmap = frame ?: Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { frame = it }
        val duration = movie.duration()
        val elapsed = (SystemClock.uptimeMillis() - startTime).toInt()
        movie.setTime(if (duration > 0) elapsed % duration else 0)
        bitmap.eraseColor(0)
        movie.draw(Canvas(bitmap), 0f, 0f)
        frameListener?.onFrame(bitmap)
    }

    companion object {
        private const val FRAME_INTERVAL_MS = 16L
    }
}
