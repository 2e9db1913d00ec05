/*
 * Drives the in-meeting video player's controls as the observer of MediaEventHub. The hub's
 * onPause, onStart, onStop and onDestroy callbacks arrive here, and the panel answers by showing
 * or hiding views and forwarding events through playerView. Button clicks go through onClick,
 * which restarts, resizes or closes playback; resizing has PlayerRegistry lay out the controls,
 * cover and texture view together. Each onStart schedules reportPlayStat on the video view, which
 * polls the playback position to send the five-second and fifteen-second statistics.
 */
package com.tencent.wemeet.sdk.media

import android.view.TextureView
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Statistics

class InMeetingPlayerPanel : MediaEventObserver(), View.OnClickListener {

    private var closeView: View? = null
    private var playButton: ImageView? = null
    private var trailerButton: ImageView? = null
    private var loadingBar: ProgressBar? = null
    /**
     * True while the panel is in big mode; the switch branch flips it and sets sizeToggleButton to
     * the icon for the other mode.
     */
    private var bigScreen: Boolean = true

    var coverImage: ImageView? = null
    var sizeToggleButton: ImageView? = null
        set(value) {
            field = value
            value?.setOnClickListener(this)
        }
    var controlLayout: RelativeLayout? = null
    var videoView: TextureView? = null
    var playerView: InMeetingPlayerView? = null
        set
    /**
     * Holds the latest status-check runnable so onDestroy can cancel it; reportPlayStat reposts
     * this same runnable.
     */
    var hideControlsTask: Runnable? = null
        private set
    /**
     * Keeps the five-second event to one report per run; onStop and onDestroy clear it.
     */
    var statReported: Boolean = false
    val minPlayTime = 5_000
    /**
     * Positions come from MediaPlayer in milliseconds, so this is 15,000 ms; checks above it send
     * the fifteen-second event.
     */
    val maxPlayTime = 1_5000

    fun getPlayPosition(): Int {
        // Returns 0 when the hub has no player or the player is in an illegal state.
        return MediaEventHub.getPosition()
    }

    override fun onStart() {
        super.onStart()
        setLoadingVisibility(View.GONE)
        playButton?.visibility = View.GONE
        // A new runnable is built on every start, and its first check runs 5,000 ms later.
        hideControlsTask = Runnable {
            reportPlayStat()
        }
        videoView?.postDelayed(hideControlsTask, minPlayTime.toLong())
    }

    override fun onPause() {
        // The hub calls this from onPrepared, just before it starts playback.
        super.onPause()
        playerView?.sendVideoError()
    }

    override fun onStop() {
        super.onStop()
        // Playback completion lands here. Clearing the flag lets the next run report again.
        // resumeAfterCompletion restarts playback because the hub has just entered its completed
        // state, which leads to onStart and a fresh check.
        statReported = false
        playerView?.sendVideoResumed()
        MediaEventHub.resumeAfterCompletion()
        playerView?.sendVideoStarted()
    }

    fun setLoadingVisibility(visibility: Int) {
        loadingBar?.visibility = visibility
    }

    fun setSizeToggleVisibility(visibility: Int) {
        sizeToggleButton?.visibility = visibility
    }

    fun setCloseView(view: View?) {
        closeView = view
    }

    fun setPlayButton(b: ImageView?) {
        playButton = b
        b?.setOnClickListener(this)
    }

    fun setTrailerButton(b: ImageView?) {
        trailerButton = b
        b?.setOnClickListener(this)
    }

    fun setLoadingBar(loadingBar: ProgressBar) {
        this.loadingBar = loadingBar
        this.loadingBar?.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.inMeetingTrailerBtn -> {
                playButton?.visibility = View.GONE
                // Restarts only if the hub is still in its completed state; otherwise only the
                // started event is sent.
                MediaEventHub.resumeAfterCompletion()
                playerView?.sendVideoStarted()
                return
            }
            R.id.inMeetingSwitchBtn -> {
                // All three views must be set, or the click does nothing, not even the pause
                // event.
                val control = this.controlLayout ?: return
                val cover = this.coverImage ?: return
                val textureView = this.videoView ?: return
                playerView?.sendVideoPaused()
                // From big mode, switch to small and show the icon for going back to big;
                // otherwise do the reverse.
                if (bigScreen) {
                    sizeToggleButton?.setImageResource(R.drawable.wm_icon_player_big)
                    PlayerRegistry.updateControllerViewForSmall(control)
                    PlayerRegistry.updateControllerViewForSmall(cover)
                    PlayerRegistry.updateTextureViewForSmall(textureView)
                    bigScreen = false
                } else {
                    sizeToggleButton?.setImageResource(R.drawable.wm_icon_player_small)
                    PlayerRegistry.updateControllerViewForBig(control)
                    PlayerRegistry.updateControllerViewForBig(cover)
                    PlayerRegistry.updateTextureViewForBig(textureView)
                    bigScreen = true
                }
                return
            }
            R.id.inMeetingCloseBtn -> {
                // The hub releases the player on its background thread, and that release then
                // calls onDestroy.
                MediaEventHub.stop()
                closeView?.visibility = View.GONE
                playerView?.sendVideoEnded()
                return
            }
        }
    }

    override fun onDestroy() {
        // Runs on the hub's release thread after the player is released, and cancels any pending
        // position check.
        super.onDestroy()
        statReported = false
        videoView?.removeCallbacks(hideControlsTask)
    }

    fun resetToSmallMode() {
        // Marks the panel as big and shows the icon for switching to small, the same state the
        // switch branch leaves after going big. PlayerRegistry.updateLayout calls it when redoing
        // big mode.
        bigScreen = true
        sizeToggleButton?.setImageResource(R.drawable.wm_icon_player_small)
    }

    override fun onMediaStatus(what: Int, extra: Int) {
        super.onMediaStatus(what, extra)
    }

    private fun reportPlayStat() {
        val position = MediaEventHub.getPosition()
        // Example from a start at 0: the first check, near 5,000 ms, sends the five-second event
        // and reposts for 10 s. The next check, if past 15,000 ms, sends the fifteen-second event
        // and posts nothing more. A first check at 4,900 ms instead retries after 1 s.
        if (position <= maxPlayTime && minPlayTime <= position) {
            // 播放满5秒
            if (!statReported) {
                statReported = true
                Statistics.stat("meetingpage_newusermeetingroom_null_play5s_null_null_exlore", LinkedHashMap())
                videoView?.postDelayed(hideControlsTask, 10_000L)
            }
        } else {
            if (position > maxPlayTime) {
                // 播放满15秒
                Statistics.stat("meetingpage_newusermeetingroom_null_play15s_null_null_exlore", LinkedHashMap())
            } else {
                // 未满5秒，1秒后再检查
                videoView?.postDelayed(hideControlsTask, 1_000L)
            }
        }
    }
}
