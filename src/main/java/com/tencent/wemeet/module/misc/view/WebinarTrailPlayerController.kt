/*
 * Ties a lazily built VideoPlayer to the webinar trail views. Setters store the views and attach
 * click handlers, play builds and starts the player, and the player reports back through the
 * VideoPlayerListener members. Player effects switch the start button and loading bar on and off.
 * The nullable player field is the shared state: stopPlayer clears it, and a later start-button
 * click replays the remembered URL.
 */
package com.tencent.wemeet.module.misc.view

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.wemeet.module.misc.R
import com.tencent.wemeet.module.misc.layout.VideoLayoutHelper
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.liteav.PlayerEffect
import com.tencent.wemeet.sdk.liteav.PlayerState
import com.tencent.wemeet.sdk.liteav.VideoPlayer
import com.tencent.wemeet.sdk.liteav.VideoPlayerListener
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.visible

/**
 * Drives a [VideoPlayer] and the views around it.
 */
class WebinarTrailPlayerController : VideoPlayerListener {
    /**
     * Stored as a plain Context but read through the activity getter, which casts it to Activity,
     * so setContext must receive an Activity before the player reads activity.
     */
    private var mContext: Context? = null

    /**
     * Built by the first play call and set back to null by stopPlayer; the start button treats
     * null as idle.
     */
    private var player: VideoPlayer? = null
    // 视频布局容器
    internal var primaryContainer: RelativeLayout? = null
    // 视频播放视图
    internal var videoView: TXCloudVideoView? = null
    // 视频封面图
    internal var thumbnailView: ImageView? = null
    // 开始按钮图标
    internal var startButton: ImageView? = null
    // 关闭按钮
    private var closeButton: ImageView? = null
    // 全屏按钮
    private var fullscreenButton: ImageView? = null
    /**
     * Clicking it clicks the start button. When it is a WebinarTrailPlayerView, the start-button
     * handler also reports pause and resume to its view model.
     */
    internal var trailContainer: RelativeLayout? = null
    // 加载动画进度条
    internal var loadingBar: ProgressBar? = null
    internal var overlayView: View? = null

    internal var eventListener: PlayEventListener? = null

    /**
     * The last URL given to play, kept so that a start-button click after stopPlayer can load the
     * same source again.
     */
    private var sourceUrl: String? = null

    /**
     * True while the small-player icon is shown; play resets it to true.
     */
    internal var expanded = true

    private var videoSizeKnown = false
    private var mVideoWidth = 0
    private var mVideoHeight = 0
    /**
     * Width over height, set on PreparedEffect: 1280 by 720 gives about 1.78, and a height of 0
     * makes it infinite or NaN.
     */
    private var aspectRatio = 0f

    private fun setLoadingVisibility(visibility: Int) {
        if (loadingBar == null) return
        loadingBar?.visibility = visibility
    }

    fun setContext(context: Context) {
        mContext = context
    }

    /**
     * 设置主体布局
     */
    fun setPrimaryContainer(primaryContainer: RelativeLayout?) {
        this.primaryContainer = primaryContainer
    }

    /**
     * Reset hides the start button and trail container; without reset they keep their visibility.
     * In both cases the player is stopped, reset and dropped, so the next play builds a fresh one.
     */
    fun stopPlayer(reset: Boolean) {
        if (reset) {
            startButton?.gone()
            trailContainer?.gone()
        }
        player?.stop()
        player?.reset()
        player = null
    }

    fun setStartButton(startButton: ImageView?) {
        this.startButton = startButton
        if (startButton == null) return
        startButton.setOnClickListener {
            val state = player ?: run {
                LoggerHolder.e(LogTag.DEFAULT, "click onCurrent state Idle")
                // With no player held, the click replays the remembered URL without recentering.
                // If play was never called, there is no URL and the click does nothing.
                play(sourceUrl ?: return@setOnClickListener, false)
                return@setOnClickListener
            }
            when {
                // 已有播放器
                state.hasPlayer() -> {
                    // A click acts only while a player is held: in the Paused state it pauses, in
                    // the Resuming state it resumes. Other states just log.
                    when (state.stateMachine.currentState) {
                        is PlayerState.Paused -> {
                            state.pause()
                            (trailContainer as? WebinarTrailPlayerView)?.let {
                                if (it.isViewModelAttached()) {
                                    it.getViewModel()?.handle(991182733)
                                }
                            }
                        }
                        is PlayerState.Resuming -> {
                            state.resume()
                            (trailContainer as? WebinarTrailPlayerView)?.let {
                                if (it.isViewModelAttached()) {
                                    it.getViewModel()?.handle(821983749)
                                }
                            }
                        }
                        else -> {
                            LoggerHolder.e(LogTag.DEFAULT, "click onCurrent state is:${state.stateMachine.currentState}")
                        }
                    }
                }
            }
        }
    }

    fun setFullscreenButton(fullscreenButton: ImageView?, onFullscreen: () -> Unit) {
        this.fullscreenButton = fullscreenButton
        if (fullscreenButton == null) return
        fullscreenButton.setOnClickListener {
            // The toggle needs both the thumbnail and the video view to be set; otherwise the
            // click is ignored and onFullscreen is not called.
            if (thumbnailView != null && videoView != null) {
                toggleExpanded()
                onFullscreen.invoke()
            }
        }
    }

    fun setCloseButton(closeButton: ImageView?, onClose: ()->Unit) {
        this.closeButton = closeButton
        if (closeButton == null) return
        closeButton.setOnClickListener {
            stopPlayer(true)
            onClose.invoke()
        }
    }

    fun setOverlayView(overlayView: View?) {
        this.overlayView = overlayView
    }

    override val activity: Activity get() {
        return mContext as Activity
    }

    override val isLoop: Boolean get() {
        return false
    }

    override val renderRotation: Int get() = 0

    override val tXCloudVideoView: TXCloudVideoView? get() {
        return videoView
    }

    override fun onLoading() {
        setLoadingVisibility(View.VISIBLE)
    }

    override fun onPlayReady() {
        setLoadingVisibility(View.GONE)
    }

    override fun onNetStatus(msg: Bundle?) {
    }

    /**
     * Hides the start button and shows the loading bar first, then reuses the held player or
     * builds one, loads the URL and starts it. It returns true in every case.
     */
    fun play(url: String, containerCentered: Boolean): Boolean {
        startButton?.gone()
        onLoading()

        // The device model is passed to the SDK only when a new player is built; calling play on a
        // held player just loads the new URL.
        if (player == null) {
            // report the device model to the player SDK
            TXLiveBase.setExtID("buildModel", DeviceInfo2.getDeviceModel())

            player = VideoPlayer()
            player?.setListener(this)
        }

        sourceUrl = url
        player?.load(url)

        if (containerCentered) {
            primaryContainer?.let {
                VideoLayoutHelper.layoutCenter(it)
            }
            trailContainer?.let {
                VideoLayoutHelper.layoutCenter(it)
            }
        }

        // Setting expanded back to true before start means the next fullscreen click moves the
        // containers to the side layout.
        resetFullscreenIcon()

        player?.start()

        return true
    }

    /**
     * Landscape applies the big-screen layout and portrait removes it. Any other orientation
     * leaves the layout as it is, and the fullscreen button is shown in every case.
     */
    fun onConfigurationChanged(newConfig: Configuration) {
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            VideoLayoutHelper.applyBigScreen(true, this)
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            VideoLayoutHelper.applyBigScreen(false, this)
        }
        fullscreenButton?.visible()
    }

    fun onDetachedFromWindow() {
        stopPlayer(true)
    }

    override fun onPlayEvent(event: Int, param: Bundle?) {
        eventListener?.onPlayEvent(event, param) ?: return
    }

    fun getPrimaryContainer(): View? {
        return primaryContainer
    }

    fun getTrailContainer(): View? {
        return trailContainer
    }

    fun getThumbnailView(): View? {
        return thumbnailView
    }

    fun resetFullscreenIcon() {
        expanded = true
        fullscreenButton?.setImageResource(R.drawable.wm_icon_player_small) ?: return
    }

    fun getExpanded(): Boolean {
        return expanded
    }

    /**
     * When expanded, the primary and trail containers get side layouts with opposite flags and the
     * big icon. When collapsed, both are centered again with the small icon. The flag is flipped
     * last.
     */
    fun toggleExpanded() {
        if (expanded) {
            fullscreenButton?.setImageResource(R.drawable.wm_icon_player_big)
            primaryContainer?.let {
                VideoLayoutHelper.layoutSideView(it, true)
            }
            trailContainer?.let {
                VideoLayoutHelper.layoutSideView(it, false)
            }
        } else {
            fullscreenButton?.setImageResource(R.drawable.wm_icon_player_small)
            primaryContainer?.let {
                VideoLayoutHelper.layoutCenter(it)
            }
            trailContainer?.let {
                VideoLayoutHelper.layoutCenter(it)
            }
        }
        expanded = !expanded
    }

    fun setVideoView(videoView: TXCloudVideoView?) {
        this.videoView = videoView
    }

    fun setThumbnailView(thumbnailView: ImageView?) {
        this.thumbnailView = thumbnailView
    }

    fun setTrailContainer(trailContainer: RelativeLayout?) {
        this.trailContainer = trailContainer
        if (trailContainer == null) return
        // A tap anywhere on the container acts as a start-button click, including the replay path
        // when no player is held.
        trailContainer.setOnClickListener {
            startButton?.performClick()
        }
    }

    fun setLoadingBar(loadingBar: ProgressBar) {
        this.loadingBar = loadingBar
    }

    fun setEventListener(listener: PlayEventListener) {
        eventListener = listener
    }

    override fun onEffect(effect: PlayerEffect) {
        when (effect) {
            PlayerEffect.PreparedEffect -> {
                // Width and height keep their previous values if the player is null or returns
                // null for them.
                player?.getWidth()?.let { mVideoWidth = it.toInt() }
                player?.getHeight()?.let { mVideoHeight = it.toInt() }
                aspectRatio = mVideoWidth.toFloat() / mVideoHeight
                videoSizeKnown = true
            }

            PlayerEffect.ResumedEffect -> {
                stopPlayer(true)
            }

            PlayerEffect.LoadingEffect -> {
            }

            PlayerEffect.PlayingEffect -> {
            }

            // Hides the loading bar and start button. The player is kept, so a later click goes to
            // its state machine instead of replaying.
            PlayerEffect.FinishedEffect -> {
                onPlayReady()
                startButton?.gone()
            }

            PlayerEffect.PausedEffect -> {
                startButton?.visible()
            }

            PlayerEffect.Finish -> {
                startButton?.gone()
            }

            PlayerEffect.ErrorEffect -> {
                LoggerHolder.e(LogTag.DEFAULT, "TXVodPlayerSideEffect.OnError")
                // Stops without reset, so the trail container stays visible, then shows the start
                // button. Because the player is now null, the next click replays sourceUrl.
                stopPlayer(false)
                onPlayReady()
                startButton?.visible()
            }

            PlayerEffect.ResetEffect -> {
                startButton?.gone()
            }

            PlayerEffect.Pause -> { /* ignore */ }

            else -> {
                LoggerHolder.e(LogTag.DEFAULT, "not support")
            }
        }
    }

    interface PlayEventListener {
        fun onPlayEvent(event: Int, param: Bundle?)
    }
}
