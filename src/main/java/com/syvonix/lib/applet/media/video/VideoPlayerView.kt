package com.syvonix.lib.applet.media.video

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.container.pip.LivePlayerSession
import com.syvonix.lib.applet.media.video.container.pip.LivePusherSession
import com.syvonix.lib.applet.media.video.container.pip.PipLivePlayerView
import com.syvonix.lib.applet.media.video.container.pip.PipLivePusherView
import com.syvonix.lib.applet.media.video.listener.PlayerContext

/**
 * The window over an applet's pages in which a video plays fullscreen and videos, live players
 * and live pushers float in picture-in-picture.
 */
@SuppressLint("ViewConstructor")
class VideoPlayerView(private val host: Host) : FrameLayout(host.activity) {

    /** The fullscreen container; it shows while a player is attached to it. */
    val container: VideoContainerView by lazy {
        VideoContainerView(context).also {
            it.tag = "FullscreenPlayer"
            it.visibility = View.GONE
            addView(it, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        }
    }

    val fullscreenPlayer: VideoContainerView
        get() = container

    private var videoPip: VideoFrameView? = null
    private var videoPipPlayer: PlayerContext? = null
    private var livePlayerPip: PipLivePlayerView? = null
    private var livePusherPip: PipLivePusherView? = null

    /** Hides the fullscreen container and gives it back with the ids of the player it showed. */
    fun exitFullscreen(): VideoContainerView {
        container.visibility = View.GONE
        return container
    }

    fun isVideoInPip(): Boolean = videoPip != null

    fun isLivePlayerInPip(): Boolean = livePlayerPip != null

    fun isLivePusherInPip(): Boolean = livePusherPip != null

    /** Floats the player's picture at the given place; the player draws there from now on. */
    fun startVideoPip(player: PlayerContext, rect: Rect) {
        val view = VideoFrameView(context)
        view.onSurface = { surface -> if (surface != null) player.setSurface(surface) }
        addPip(view, rect)
        videoPip = view
        videoPipPlayer = player
    }

    fun stopVideoPip() {
        videoPip?.let { removeView(it) }
        videoPip = null
        videoPipPlayer = null
    }

    /** Closes the floating video and pauses its player. */
    fun closeVideoPip() {
        val player = videoPipPlayer
        stopVideoPip()
        player?.pausePlayback()
    }

    fun startLivePlayerPip(session: LivePlayerSession, rect: Rect) {
        val view = PipLivePlayerView(host)
        view.setOnInternalClose { stopLivePlayerPip() }
        addPip(view, rect)
        view.show(session)
        livePlayerPip = view
    }

    fun stopLivePlayerPip() {
        livePlayerPip?.let {
            it.release()
            removeView(it)
        }
        livePlayerPip = null
    }

    fun closeLivePlayerPip() {
        stopLivePlayerPip()
    }

    fun startLivePusherPip(session: LivePusherSession, rect: Rect) {
        val view = PipLivePusherView(host)
        view.setOnInternalClose { stopLivePusherPip() }
        addPip(view, rect)
        view.show(session)
        livePusherPip = view
    }

    fun stopLivePusherPip() {
        livePusherPip?.let {
            it.release()
            removeView(it)
        }
        livePusherPip = null
    }

    fun closeLivePusherPip() {
        stopLivePusherPip()
    }

    /** Keeps the floating windows inside the window after its size changed (e.g. rotation). */
    fun onPipScreenChanged() {
        post {
            for (view in listOf<View?>(videoPip, livePlayerPip, livePusherPip)) {
                val lp = view?.layoutParams as? LayoutParams ?: continue
                lp.leftMargin = lp.leftMargin.coerceIn(0, maxOf(0, width - lp.width))
                lp.topMargin = lp.topMargin.coerceIn(0, maxOf(0, height - lp.height))
                view.layoutParams = lp
            }
        }
    }

    private fun addPip(view: View, rect: Rect) {
        val lp = LayoutParams(rect.width(), rect.height())
        lp.leftMargin = rect.left
        lp.topMargin = rect.top
        addView(view, lp)
    }

    /** Whether a player shows fullscreen here now. */
    val isFullScreen: Boolean
        get() = container.visibility == View.VISIBLE
}
