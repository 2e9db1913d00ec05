/*
 * Keeps the IJK player's video output bound to whichever render view is current, and keeps that
 * view's geometry in step with the stream. Size, aspect-ratio and rotation events from the core
 * player are pushed to the current view and cached. When a new view is set, they are replayed onto
 * it. Binding to the player is handed to a surface or texture helper chosen by the view's type.
 * Each helper registers its own teardown on currentRenderView, so swapping views detaches the old
 * one.
 */
package net.torlevo.android.player.core.ijk.render

import android.graphics.Bitmap
import com.easefun.polyv.mediasdk.player.IjkMediaPlayer
import com.pelrinex.foundationsdk.component.exts.MutableValue
import net.torlevo.android.player.core.api.IPLVMediaPlayerCore
import net.torlevo.android.player.core.api.listener.event.PLVMediaPlayerOnVideoSizeChangedEvent
import net.torlevo.android.player.core.api.render.IPLVMediaPlayerRenderView
import net.torlevo.android.player.core.api.render.PLVMediaPlayerSurfaceRenderView
import net.torlevo.android.player.core.api.render.PLVMediaPlayerTextureRenderView

/**
 * render辅助类
 *
 */
internal class PLVMediaPlayerIjkRenderHelper(private val corePlayer: IPLVMediaPlayerCore, internal val mediaPlayer: IjkMediaPlayer) {

    /**
     * Both helpers are created only on first use, so a player that only ever shows one kind of
     * view never builds the other.
     */
    private val surfaceRenderHelper by lazy { SurfaceRenderHelper(this) }

    private val textureRenderHelper by lazy { TextureRenderHelper(this) }

    internal val currentRenderView = MutableValue<IPLVMediaPlayerRenderView>()

    /**
     * Cached so a view set after the events have already fired still gets the right size and
     * rotation. Rotation starts at 0 until an info event reports otherwise.
     */
    private var currentVideoSize: PLVMediaPlayerOnVideoSizeChangedEvent? = null
    private var currentVideoRotation : Int = 0

    init {
        observeVideoEvents()
    }

    /**
     * 监听视频大小和旋转角度变更事件
     */
    private fun observeVideoEvents() {
        // Null events are ignored, and with no current view the values are only cached.
        corePlayer.getEventListenerRegistry().onVideoSizeChangedEvent.observe {
            if (it != null) {
                currentRenderView.current?.setVideoSize(it.width, it.height)
                currentRenderView.current?.setVideoSampleAspectRatio(it.sarNum, it.sarDen)
                currentVideoSize = it
            }
        }
        corePlayer.getEventListenerRegistry().onInfo.observe {
            if (it != null) {
                // 10001: 视频旋转角度变化
                if (it.what == 10001) {
                    currentRenderView.current?.setVideoRotation(it.extra)
                    currentVideoRotation = it.extra
                }
            }
        }
    }

    /**
     * 截取当前视频画面
     */
    fun screenshot(): Bitmap? {
        // Only texture views can be captured; a surface view, another view type or no view yields
        // null.
        return when (val renderView = currentRenderView.current) {
            is PLVMediaPlayerTextureRenderView -> {
                textureRenderHelper.createTransformedBitmap(renderView)
            }
            else -> null
        }
    }

    /**
     * 更改render view
     */
    fun setRenderView(renderView: IPLVMediaPlayerRenderView?) {
        // The view is stored before attaching, so a teardown hook left by the previous view fires
        // now. The new view's hook is registered only afterwards and is not triggered by this same
        // set.
        currentRenderView.set(renderView)
        when (renderView) {
            null -> {
                mediaPlayer.setDisplay(null)
            }
            is PLVMediaPlayerSurfaceRenderView -> {
                surfaceRenderHelper.attachSurfaceView(renderView)
            }
            is PLVMediaPlayerTextureRenderView -> {
                textureRenderHelper.attachTextureView(renderView)
            }
        }
        // Replay is skipped for a null view. A view that is neither surface nor texture is not
        // bound to the player but still gets the cached geometry.
        renderView?.let {
            currentVideoSize?.let { size ->
                renderView.setVideoSize(size.width, size.height)
                renderView.setVideoSampleAspectRatio(size.sarNum, size.sarDen)
            }
            renderView.setVideoRotation(currentVideoRotation)
        }
    }

}
