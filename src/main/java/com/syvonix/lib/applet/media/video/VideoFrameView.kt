/*
 * A TextureView that passes its Surface to onSurface when the surface is created and null when it
 * is destroyed, calls onFrame on each new frame, and measures itself to the video's aspect ratio
 * within the space it is given.
 */
package com.syvonix.lib.applet.media.video

import android.content.Context
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.Surface
import android.view.TextureView
import android.view.View

/**
 * The texture a player draws into, sized inside its container by the video size and the page's
 * object-fit ("contain", "fill" or "cover").
 */
class VideoFrameView(context: Context) : TextureView(context), TextureView.SurfaceTextureListener {

    var surface: Surface? = null
        private set
    var onSurface: ((Surface?) -> Unit)? = null
    var onFrame: (() -> Unit)? = null

    private var videoWidth = 0
    private var videoHeight = 0
    private var fitMode = "contain"

    init {
        surfaceTextureListener = this
    }

    fun bitmap(): Bitmap? = if (isAvailable) getBitmap() else null

    fun setVideoSize(width: Int, height: Int) {
        videoWidth = width
        videoHeight = height
        requestLayout()
    }

    fun setObjectFitMode(mode: String) {
        fitMode = mode
        requestLayout()
    }

    fun setCurrentRotation(degrees: Int) {
        rotation = degrees.toFloat()
    }

    fun reset() {
        setVideoSize(0, 0)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val w = View.MeasureSpec.getSize(widthMeasureSpec)
        val h = View.MeasureSpec.getSize(heightMeasureSpec)
        // With no video size yet, no space, or fill mode, the view takes all the space given; any
        // mode other than cover is measured as contain.
        if (videoWidth <= 0 || videoHeight <= 0 || w == 0 || h == 0 || fitMode == "fill") {
            setMeasuredDimension(w, h)
            return
        }
        val scaleW = w.toFloat() / videoWidth
        val scaleH = h.toFloat() / videoHeight
        // Example, a 1920x1080 video in a 1080x1920 space: the scales are 0.5625 and 1.778, so
        // contain gives 1080x607 and cover gives 3413x1920, which overflows the container.
        val scale = if (fitMode == "cover") maxOf(scaleW, scaleH) else minOf(scaleW, scaleH)
        setMeasuredDimension((videoWidth * scale).toInt(), (videoHeight * scale).toInt())
    }

    override fun onSurfaceTextureAvailable(texture: SurfaceTexture, width: Int, height: Int) {
        surface = Surface(texture)
        onSurface?.invoke(surface)
    }

    override fun onSurfaceTextureSizeChanged(texture: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(texture: SurfaceTexture): Boolean {
        // The Surface is released and cleared before listeners receive null; returning true lets
        // the TextureView release the SurfaceTexture itself.
        surface?.release()
        surface = null
        onSurface?.invoke(null)
        return true
    }

    override fun onSurfaceTextureUpdated(texture: SurfaceTexture) {
        onFrame?.invoke()
    }
}
