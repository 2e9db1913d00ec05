package com.syvonix.lib.applet.media.video

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager

/** A page's layer of video views; each view shows the player of one video element. */
@SuppressLint("ViewConstructor")
class VideoPlayerContainer(context: Context, val pageCoreId: Int) : FrameLayout(context) {

    /** The view showing the given player; it must be one of this page's. */
    fun findContainerView(playerId: String): VideoContainerView =
        (0 until childCount).map { getChildAt(it) }
            .first { it is VideoContainerView && it.playerId == playerId } as VideoContainerView

    // Taken off PlayerWindowManager when it leaves the window, so a closed page is not held there,
    // and put back when it is attached again.
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        PlayerWindowManager.registerVideoPlayerContainer(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        PlayerWindowManager.unregisterVideoPlayerContainer(this)
    }
}
