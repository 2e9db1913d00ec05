/*
 * Plays a warm-up video or music track through a lazily made VodPlayerController and turns its
 * effects into UI. setUrl shows a cover image only for music, keeps the path and calls load. load
 * stops and resets any existing controller, shows loading and loads the path. The OpenedState
 * effect then starts playback, PlayingState reports success, and ErrorState hides loading and
 * offers the reload button, which repeats load with the same path. Full screen turns the host
 * activity to landscape, and leaving it turns the activity back to portrait.
 */
package com.tencent.wemeet.module.warmupmedia.view

import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bumptech.glide.Glide
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.wemeet.module.warmupmedia.binding.WarmUpMediaViewBinding
import com.tencent.wemeet.module.warmupmedia.statemachine.PlayerEffect
import com.tencent.wemeet.module.warmupmedia.statemachine.VodPlayerCallback
import com.tencent.wemeet.module.warmupmedia.statemachine.VodPlayerController
import com.tencent.wemeet.module.warmupmedia.util.PlayerControlListener
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.setVisible
import com.tencent.wemeet.sdk.view.visible

/**
 * Warm-up video or music player over [VodPlayerController]: loading, mute, reload after an error,
 * and full screen by turning the page to landscape.
 */
class WarmUpTXVodPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), VodPlayerCallback {

    interface FullScreenListener {
        fun onFullScreenClick()
        fun onWithdrawFullScreen()
        fun onBackPressed()
    }

    val binding = WarmUpMediaViewBinding.inflate(LayoutInflater.from(context), this)

    var controlListener: PlayerControlListener? = null

    var player: VodPlayerController? = null
        private set

    private var fullScreenListener: FullScreenListener? = null
    /**
     * Path last given to setUrl; a reload replays it.
     */
    private var mediaUrl = ""
    /**
     * Width-to-height ratio; 0 or less leaves measuring to the parent's spec.
     */
    private var ratio = 0f
    private var muted = false
    private var fullScreen = false

    init {
        binding.reloadButton.gone()
        binding.fullScreen.setOnClickListener {
            if (fullScreen) withdrawFullScreen() else {
                fullScreen = true
                // The context must be an Activity, since getActivity casts it.
                getActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                fullScreenListener?.onFullScreenClick()
                controlListener?.onFullScreenChanged(true)
            }
        }
        binding.mute.setOnClickListener {
            muted = !muted
            binding.mute.isSelected = muted
            player?.setMuted(muted)
        }
        // Reload repeats load, which stops and resets the current player before loading mediaUrl
        // again.
        binding.reloadButton.setOnClickListener { load() }
    }

    fun setFullScreenListener(listener: FullScreenListener) {
        fullScreenListener = listener
    }

    fun setUrl(webUrl: String, path: String, imageUrl: String = "", isMusic: Boolean = false) {
        binding.warmUpImage.setVisible(isMusic)
        if (isMusic) {
            Glide.with(this).asBitmap().load(imageUrl).into(WarmUpCoverTarget(this, binding.warmUpImage))
        }
        mediaUrl = path
        load()
    }

    private fun load() {
        resetPlayer()
        binding.reloadButton.gone()
        showLoading()
        // The controller is created once and reused by later loads, with this view as its
        // callback.
        val controller = player ?: VodPlayerController().also {
            it.callback = this
            player = it
        }
        controller.load(mediaUrl)
    }

    fun resetPlayer() {
        player?.stop()
        player?.reset()
    }

    fun setRatio(ratio: Float) {
        this.ratio = ratio
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        if (ratio > 0f && !fullScreen && width > 0) {
            // Height follows width: width 1080 and ratio 1.7777778 give 607.5, which is truncated
            // to 607 px. Full screen keeps the incoming spec.
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec((width / ratio).toInt(), MeasureSpec.EXACTLY))
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun onBackPressed() {
        // Back leaves full screen first; only outside it does the listener get onBackPressed.
        if (fullScreen) withdrawFullScreen() else fullScreenListener?.onBackPressed()
    }

    private fun withdrawFullScreen() {
        fullScreen = false
        getActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        fullScreenListener?.onWithdrawFullScreen()
        controlListener?.onFullScreenChanged(false)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // Any window state other than visible runs the pause action with this view.
        if (visibility != VISIBLE) WindowVisibilityPauseAction(this).invoke()
    }

    override fun handleEffect(effect: PlayerEffect) {
        when (effect) {
            // Playback starts only after the controller reports OpenedState.
            PlayerEffect.OpenedState -> player?.start()
            PlayerEffect.PlayingState -> controlListener?.onLoadStateChanged(true)
            PlayerEffect.ErrorState -> {
                hideLoading()
                binding.reloadButton.visible()
                controlListener?.onLoadStateChanged(false)
            }
            else -> {}
        }
    }

    override fun onPlayEvent(event: Int, param: Bundle?) {}

    override fun onNetStatus(param: Bundle?) {}

    override fun showLoading() {
        binding.loadingContainer.visible()
        binding.loadingView.visible()
    }

    override fun hideLoading() {
        // Only the container is hidden, and loadingView stays as showLoading left it. The
        // animation action is posted to this view's message queue rather than run at once.
        binding.loadingContainer.gone()
        post(LoadingAnimationStartAction(this))
    }

    override fun getActivity(): Activity = context as Activity

    override fun getRenderRotation(): Int = 0

    override fun getTXCloudVideoView(): TXCloudVideoView = binding.videoView
}
