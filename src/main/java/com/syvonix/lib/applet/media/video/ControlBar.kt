package com.syvonix.lib.applet.media.video

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import com.syvonix.lib.applet.media.video.listener.PlayerContext
import com.syvonix.lib.applet.media.video.listener.VideoPlayer
import com.syvonix.lib.applet.media.video.listener.VideoPlayerContext
import com.syvonix.lib.applet.model.PlayerOptions

/**
 * The play/pause control over a video. It follows the player's state and shows or hides itself
 * when the video is tapped, telling the page through the toggle listener.
 */
class ControlBar(context: Context) : FrameLayout(context), VideoPlayerContext.OnStateChangeListener {

    fun interface OnControlsToggleListener {
        fun onControlsToggle(context: PlayerContext, show: Boolean)
    }

    private val playButton = ImageButton(context)
    private var player: PlayerContext? = null
    private var toggleListener: OnControlsToggleListener? = null
    private var controlsEnabled = true
    private var playing = false

    val controlBarsAlpha: Float
        get() = if (isControlBarsHidden()) 0f else alpha

    init {
        playButton.setBackgroundColor(0)
        playButton.setImageResource(android.R.drawable.ic_media_play)
        playButton.setOnClickListener {
            val p = player ?: return@setOnClickListener
            if (playing) p.pausePlayback() else p.playFromState(context)
        }
        addView(playButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    override fun onStateChanged(player: VideoPlayer, state: Int) {
        (player as? PlayerContext)?.let { this.player = it }
        // 4 is playing; every other state offers play
        playing = state == 4
        playButton.setImageResource(if (playing) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    fun setOnControlBarsToggleListener(listener: OnControlsToggleListener?) {
        toggleListener = listener
    }

    fun isControlBarsHidden(): Boolean = visibility != View.VISIBLE

    /** Shows the bar if hidden and hides it if shown (a page without controls never shows it). */
    fun toggle() {
        val show = controlsEnabled && isControlBarsHidden()
        visibility = if (show) View.VISIBLE else View.GONE
        player?.let { toggleListener?.onControlsToggle(it, show) }
    }

    /** The bar sits over the whole view, so the video's fit mode does not move it. */
    fun setObjectFitMode(mode: String) {}

    fun applyOptions(options: PlayerOptions) {
        controlsEnabled = options.controls != false
        if (!controlsEnabled) visibility = View.GONE
    }

    fun reset() {
        playing = false
        playButton.setImageResource(android.R.drawable.ic_media_play)
    }
}
