/*
 * Drives a trailer video in a settings screen. The host passes the context, views and URL in
 * through setters, and this object shows or hides the play icon, cover image and loading bar as
 * the player reports back. A click on the play icon, or on the trailer layout, which forwards its
 * click to the icon, creates a VideoPlayer on demand with this object as its listener. It then
 * loads the stored URL and starts playback. Player callbacks arrive through onEffect, onLoading
 * and onPlayReady, and releasePlayer drops the player so the next click builds a new one.
 */
package com.tencent.wemeet.module.settings.view

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.wemeet.sdk.liteav.PlayerEffect
import com.tencent.wemeet.sdk.liteav.PlayerState
import com.tencent.wemeet.sdk.liteav.VideoPlayer
import com.tencent.wemeet.sdk.liteav.VideoPlayerListener
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

class VoicePrintTrailerController : VideoPlayerListener {

    private var playIcon: ImageView? = null
    private var videoView: TXCloudVideoView? = null
    private var loadingProgress:ProgressBar? = null
    private var coverImage:ImageView? = null
    private var videoUrl:String? = null
    private var trailerLayout:RelativeLayout? = null
    private var player: VideoPlayer? = null
    private var context: Context? = null
    private var containerLayout: RelativeLayout? = null

    fun setContext(context: Context) {
        this.context = context
    }

    fun setContainerLayout(containerLayout: RelativeLayout?) {
        this.containerLayout = containerLayout
    }


    /**
     * Stops, resets and forgets the player, so the next playVideo creates a fresh one. With
     * hidePlayIcon false, the icon and layout keep their visibility, which lets the error and
     * resumed effects show the icon again right away.
     */
    fun releasePlayer(hidePlayIcon: Boolean) {
        if (hidePlayIcon) {
            playIcon?.gone()
            trailerLayout?.gone()
        }
        player?.stop()
        player?.reset()
        player = null
    }

    /**
     * An existing player is reused and only gets the new URL loaded; the device model is passed to
     * TXLiveBase only when a new player is built. Always returns true.
     */
    fun playVideo(videoUrl: String): Boolean {
        playIcon?.gone()
        onLoading()
        if (player == null) {
            TXLiveBase.setExtID("buildModel", DeviceInfo2.getDeviceModel())
            player =  VideoPlayer()
            player!!.setListener(this)
        }
        this.videoUrl = videoUrl
        player?.load(videoUrl)
        player?.start()
        return true
    }

    fun setVideoUrl(videoUrl: String) {
        this.videoUrl = videoUrl
        playIcon?.visible()
    }

    /**
     * Casts the stored context, so setContext must have been given an Activity before the player
     * reads this.
     */
    override val activity: Activity get() {
        return context as Activity
    }
    override val isLoop: Boolean get() = false
    override val renderRotation: Int get() = 0
    override val tXCloudVideoView: TXCloudVideoView? get() = videoView

    fun onDetachedFromWindow() {
        releasePlayer(true)
    }

    override fun onNetStatus(status: Bundle?) {}
    override fun onPlayEvent(event: Int, param: Bundle?) {}


    fun onPause() {
        player?.let {
            it.pause()
            return
        }
    }

    fun onResume() {
    }

    override fun onLoading() {
        setLoadingVisibility(View.VISIBLE)
    }

    override fun onPlayReady() {
        setLoadingVisibility(View.GONE)
    }

    fun setCoverImage(previewImage: ImageView?) {
        coverImage = previewImage

    }

    fun setVideoView(videoView: TXCloudVideoView?) {
        this.videoView = videoView
    }

    /**
     * Clicks on the whole layout are forwarded to the play icon, so both run the same play or
     * pause logic.
     */
    fun setTrailerLayout(trailerLayout: RelativeLayout?) {
        this.trailerLayout = trailerLayout
        LoggerHolder.log(6, LogTag.DEFAULT.name, "voice_print_trace, 22222222 ， layout=${trailerLayout}", null, "unknown_file", "unknown_method", 0)
        this.trailerLayout?.setOnClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "voice_print_trace, 1111111", null, "unknown_file", "unknown_method", 0)
            playIcon?.performClick()
        }
    }

    /**
     * The bar starts hidden and appears only once playVideo calls onLoading.
     */
    fun setLoadingBar(loadingProgress:ProgressBar) {
        this.loadingProgress = loadingProgress
        this.loadingProgress?.gone()
    }

    private fun setLoadingVisibility(visibility: Int) {
        loadingProgress?.visibility = visibility
    }

    fun setPlayButton(playIcon: ImageView?) {
        this.playIcon = playIcon
        this.playIcon?.setOnClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "voice_print_trace, click traile button", null, "unknown_file", "unknown_method", 0)
            // With no player, the click falls through to play(). With a player, getPlaying must be
            // true, and then the current state picks the call: Paused calls pause(), Resuming
            // calls resume(), and any other state is only logged.
            player?.let { player ->
                if (player.getPlaying() == true) {
                    when (val state = player.stateMachine?.currentState) {
                        is PlayerState.Paused -> player.pause()
                        is PlayerState.Resuming -> player.resume()
                        else -> LoggerHolder.log(6, LogTag.DEFAULT.name, "click onCurrent state is:" + state, null, "unknown_file", "unknown_method", 0)
                    }
                }
            } ?: play()

        }
    }

    /**
     * Does nothing until setVideoUrl or playVideo has stored a URL.
     */
    private fun play() {
        videoUrl?.let {
            playVideo(it)
            return
        }
    }

    override fun onEffect(sideEffect: PlayerEffect) {
        when (sideEffect) {
            PlayerEffect.LoadingEffect -> {

            }
            // The cover is hidden once the player is prepared, so video frames are no longer
            // covered.
            PlayerEffect.PreparedEffect -> {
                coverImage?.gone()
            }
            PlayerEffect.PlayingEffect -> {

            }
            // Finished hides the loading bar and the play icon.
            PlayerEffect.FinishedEffect -> {
                setLoadingVisibility(View.GONE)
                playIcon?.gone()
            }
            PlayerEffect.PausedEffect -> {
                playIcon?.visible()
            }
            PlayerEffect.Finish -> {
                playIcon?.gone()
            }
            PlayerEffect.ResetEffect -> {
                playIcon?.gone()
            }
            // Tears the player down while keeping the layout visible, and restores the icon and
            // cover so that the next click starts from a new player.
            PlayerEffect.ResumedEffect -> {
                releasePlayer(false)
                playIcon?.visible()
                coverImage?.visible()
            }
            // Drops the player, hides the loading bar through onPlayReady and shows the icon so a
            // click can retry with a new player.
            PlayerEffect.ErrorEffect -> {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "TXVodPlayerSideEffect.OnError", null, "unknown_file", "unknown_method", 0)
                releasePlayer(false)
                onPlayReady()
                playIcon?.visible()
            }
            else -> LoggerHolder.log(6, LogTag.DEFAULT.name, "not support", null, "unknown_file", "unknown_method", 0)
        }
    }
}
