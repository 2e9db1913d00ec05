/*
 * Draws a shared video player onto an embedded widget surface and passes touches to the player's
 * controller view. The player is not stored here. Every access goes through the holder to the
 * player client, so it reads null until that client has obtained a player. Touches go to the base
 * class first, but the consumed flag comes only from the player. Drawing falls back to the base
 * class while no player exists.
 */
package com.syvonix.lib.applet.embedded.video

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.media.video.VideoContainerView as VideoPlayer
import com.syvonix.lib.applet.media.video.VideoPlayerBase
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.BaseMapWidget
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

internal class VideoControllerEmbeddedClient(
    pageCore: PageCore,
    params: Map<String, String>,
    widget: IEmbeddedWidget,
    private val clientHolder: VideoClientHolder
) : BaseMapWidget(pageCore, params, widget), VideoPlayerBase.Callback {

    private var lastSurfaceTime = 0L
    private var frameLoopStopped: Boolean = false

    val videoPlayer: VideoPlayer?
        get() {
            return clientHolder.videoPlayerClient?.videoPlayerOrNull()
        }

    override val playerId: String?
        get() = videoPlayer?.playerId

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        // Marks the start of the 500 ms window that refreshFrame measures.
        lastSurfaceTime = System.currentTimeMillis()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) {
            return false
        }
        // The base result is discarded; the return value depends only on the player's
        // isTouchConsumed, so it is false while no player exists.
        super.onTouchEvent(event)
        videoPlayer?.let {
            if (it.isTouchConsumed) {
                return true
            }
        }
        return false
    }

    override fun handleTouch(event: MotionEvent): Boolean {
        FLog.d("VideoControllerEmbeddedWC", "onTouchEvent event: $event")
        val videoPlayer = videoPlayer
        FLog.d("VideoControllerEmbeddedWC", "onTouchEvent videoPlayer: $videoPlayer")
        // Returns false when either the player or its controller is still null.
        return videoPlayer?.controller?.dispatchTouchEvent(event) ?: false
    }

    override fun drawOnSurface(canvas: Canvas, surface: Surface?) {
        if (videoPlayer == null) {
            clientHolder.videoPlayerClient?.videoPlayerOrNull()
        }

        // The getter is evaluated again here, so a player obtained since the check above is picked
        // up.
        if (videoPlayer == null) {
            super.drawOnSurface(canvas, surface)
            return
        }

        // Clears the canvas to transparent so earlier frames do not stay visible under the
        // player's drawing.
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        try {
            videoPlayer?.draw(canvas, surface)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Redraws about every 16 ms until 500 ms have passed since the surface was created.
    override fun refreshFrame() {
        // For example, a surface created at time T and a call at T plus 501 ms invokes setSurface
        // and sets the flag, so no further post is scheduled.
        if (System.currentTimeMillis() - lastSurfaceTime > 500) {
            setSurface()
            frameLoopStopped = true
        }

        if (!frameLoopStopped) {
            MainThreadHandler.getHandler().postDelayed({
                refreshFrame()
            }, 16)
        }
    }

    companion object {

    }
}
