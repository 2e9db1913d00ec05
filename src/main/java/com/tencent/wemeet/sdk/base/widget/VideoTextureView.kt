/*
 * A TextureView that passes frames to VideoRenderBridge.draw through a Surface wrapped around its
 * SurfaceTexture. The view listens to its own texture events: it creates the Surface when the
 * texture becomes available and releases it when the texture is destroyed. While no Surface
 * exists, renderFrame draws nothing. Rotation and transparency are stored by setters and sent with
 * every frame.
 */
package com.tencent.wemeet.sdk.base.widget

import android.content.Context
import android.graphics.SurfaceTexture
import android.util.AttributeSet
import android.view.Surface
import android.view.TextureView
import com.tencent.wemeet.sdk.beauty.VideoRenderBridge
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class VideoTextureView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextureView(context, attrs, defStyleAttr), TextureView.SurfaceTextureListener {
    private var mSurface: Surface? = null
    private var displayRotation: Int = 0
    private var hasTransparent = false
    init {
        surfaceTextureListener = this
        // A non-opaque view lets transparent pixels in drawn frames show what is behind it.
        isOpaque = false
    }

    fun renderFrame(frame: Long, width: Int, height: Int) {
        // Frames that arrive before the texture is available, or after it is destroyed, are
        // dropped here.
        if (mSurface == null) {
            return
        }
        VideoRenderBridge.draw(mSurface!!, frame, width, height, displayRotation, hasTransparent)
    }

    fun setDisplayRotation(rotation: Int) {
        displayRotation = rotation
    }

    fun setHasTransparent(transparent: Boolean) {
        hasTransparent = transparent
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        LoggerHolder.e(LogTag.DEFAULT, "onSurfaceTextureAvailable")
        // Any Surface from an earlier texture is released before the new texture is wrapped.
        mSurface?.release()
        mSurface = Surface(surface)
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        mSurface?.release()
        mSurface = null
        // Returning true tells TextureView to release the SurfaceTexture itself; the
        // wrapping Surface is released here.
        return true
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }
}
