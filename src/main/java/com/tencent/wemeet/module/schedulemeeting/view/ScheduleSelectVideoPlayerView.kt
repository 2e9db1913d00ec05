/*
 * A ConstraintLayout view that plays one video from a URL sent by the view model and has close,
 * mute and fullscreen controls. Each control click only reports the current state to the view
 * model through handle(...), and the view model answers through the @VMProperty methods, which
 * finish the activity, mute the player or change the requested orientation. Fullscreen is read
 * from the activity's requested orientation and applied by swapping videoContainer between its
 * original layout params and a MATCH_PARENT copy. The player calls back into this view as its
 * listener to show or hide the loading overlay, and the host has to forward onPause and onResume
 * itself.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.rtmp.TXLiveBase
import com.tencent.rtmp.ui.TXCloudVideoView
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.ScheduleSelectVideoPlayerBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMViewGroup
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getActivity
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.liteav.PlayerEffect
import com.tencent.wemeet.sdk.liteav.VideoPlayer
import com.tencent.wemeet.sdk.liteav.VideoPlayerListener
import com.tencent.wemeet.sdk.util.DeviceInfo2
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.ifVisible
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "schedule_meeting")
class ScheduleSelectVideoPlayerView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle),
    MVVMViewGroup<ScheduleSelectVideoPlayerView>,
    VideoPlayerListener {

    private val binding = ScheduleSelectVideoPlayerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the container's original params so they can be restored when leaving fullscreen; it
     * stays null until initLayoutParams runs.
     */
    private var defaultLayoutParams: ViewGroup.LayoutParams? = null
    private var fullscreenLayoutParams: ViewGroup.LayoutParams? = null

    override val renderRotation: Int = 0

    override val activity: Activity
        get() = getActivity()

    override val isLoop: Boolean = true

    /**
     * Gives the implemented interfaces the videoView inflated from this layout.
     */
    override val tXCloudVideoView: TXCloudVideoView?
        get() = binding.videoView

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(350648020)

    /**
     * Mirrors the last value the view model sent, and a click sends it back unchanged as is_mute,
     * so the view model decides the new value.
     */
    private var muted = false
    /**
     * Rewritten from the orientation by updateFullscreenState, and sent unchanged as is_fullscreen
     * on click.
     */
    private var fullscreen = false

    private val player = VideoPlayer()

    /**
     * Empty until onVideoUrl runs; while it is empty, loadVideoUrl stops any playback without
     * starting new playback.
     */
    private var videoUrl: String = ""

    override fun onFinishInflate() {
        super.onFinishInflate()
    }

    /**
     * initLayoutParams must run before initViews, because updateFullscreenState assigns the saved
     * params, and View.setLayoutParams rejects null.
     */
    override fun onViewTreeInflated() {
        super.onViewTreeInflated()
        initLayoutParams()
        initViews()
        bindClickListeners()
        loadVideoUrl()
    }

    /**
     * Each click is throttled to once per 1000 ms.
     */
    private fun bindClickListeners() {
        binding.closeIcon.setOnThrottleClickListener({
            getViewModel().handle(1026014150)
        }, 1000)
        binding.muteIcon.setOnThrottleClickListener({
            val map = Variant.CREATOR.newMap()
            map.set("is_mute", muted)
            getViewModel().handle(966426974, map)
        }, 1000)
        binding.fullScreenIcon.setOnThrottleClickListener({
            val map = Variant.CREATOR.newMap()
            map.set("is_fullscreen", fullscreen)
            getViewModel().handle(890859046, map)
        }, 1000)
    }

    /**
     * Stops playback when the view model detaches, so the video does not keep playing without it.
     */
    override fun onViewModelDetached() {
        player.stop()
        super.onViewModelDetached()
    }

    override fun onNetStatus(status: Bundle?) {

    }

    override fun onPlayEvent(event: Int, param: Bundle?) {

    }

    override fun onEffect(effect: PlayerEffect) {

    }

    override fun onLoading() {
        startLoadingAnimation()
    }

    override fun onPlayReady() {
        hideLoadingViews()
    }

    /**
     * Reflection builds params of the container's exact class, so they fit the container's parent;
     * that class must declare an (int, int) constructor, or getDeclaredConstructor throws
     * NoSuchMethodException.
     */
    private fun initLayoutParams() {
        // 全屏时充满父布局的布局参数
        defaultLayoutParams = binding.videoContainer.layoutParams

        val clazz = binding.videoContainer.layoutParams.javaClass
        val constructor = clazz.getDeclaredConstructor(Int::class.javaPrimitiveType,
            Int::class.javaPrimitiveType)
        fullscreenLayoutParams = constructor.newInstance(ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT) as ViewGroup.LayoutParams
    }

    private fun initViews() {
        updateMuteIcon()

        updateFullscreenState()
    }

    /**
     * Any current playback is stopped first, so a new URL replaces it; a null result from
     * getPlaying counts as not playing.
     */
    private fun loadVideoUrl() {
        player.setListener(this)

        val playing = player.getPlaying()

        if (playing != null && playing) {
            player.stop()
        }

        if (TextUtils.isEmpty(videoUrl)) return

        player.load(videoUrl)
        player.start()
    }

    private fun updateMuteIcon() {
        if (muted) {
            binding.muteIcon.setBackgroundResource(R.drawable.wm_superplayer_ic_icon_vod_mute)
        } else {
            binding.muteIcon.setBackgroundResource(R.drawable.wm_superplayer_ic_icon_vod_sound)
        }
    }

    /**
     * The flag follows the orientation, not a toggle, so this must run after the orientation
     * request has been set.
     */
    private fun updateFullscreenState() {
        if (isFullscreen) {
            fullscreen = true
            binding.fullScreenIcon.setBackgroundResource(R.drawable.wm_superplayer_ic_icon_vod_fullscreen_quit)
            // 全屏时占满父布局
            binding.videoContainer.layoutParams = fullscreenLayoutParams
        } else {
            fullscreen = false
            binding.fullScreenIcon.setBackgroundResource(R.drawable.wm_superplayer_ic_icon_vod_fullscreen)
            // 非全屏时恢复原布局参数
            binding.videoContainer.layoutParams = defaultLayoutParams
        }
    }

    private fun startLoadingAnimation() {
        //播放中Loading
        binding.loadingLayout.visible()
        // The centre controls are hidden only if the loading layout actually ended up visible.
        binding.loadingLayout.ifVisible {
            binding.centerControlLayout.gone()
        }
    }

    private fun hideLoadingViews() {
        binding.loadingLayout.gone()
        binding.centerControlLayout.gone()
    }

    /**
     * Only SENSOR_LANDSCAPE counts as fullscreen; any other landscape value reads as not
     * fullscreen.
     */
    private val isFullscreen: Boolean
        get() = getActivity().requestedOrientation == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

    /***************************************** UI 事件响应 **************************************/

    @VMProperty(name = 47779122)
    fun onCloseClicked() {
        getActivity().finish()
    }

    @VMProperty(name = 318670607)
    fun onMuteClicked(result: Variant) {
        muted = result.asBoolean()
        player.setMuted(muted)
        updateMuteIcon()
    }

    @VMProperty(name = 868240636)
    @SuppressLint("SourceLockedOrientationActivity")
    fun onFullscreenClicked() {
        // isFullscreen re-reads requestedOrientation right after it is set, so
        // updateFullscreenState sees the new value.
        if (isFullscreen) {
            getActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
        } else {
            getActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }
        updateFullscreenState()
    }

    @VMProperty(name = 388837868)
    fun onVideoUrl(result: Variant) {
        // Each URL received replaces the previous one and restarts loading.
        videoUrl = result.asString()
        loadVideoUrl()
    }

    /**
     * The host must call this; it pauses only when the player reports that it is playing.
     */
    fun onPause() {
        val isPlay = player.getPlaying()
        if (isPlay != null && isPlay) {
            player.pause()
        }
    }

    fun onResume() {
        val isPlay = player.getPlaying()
        // Resumes only a paused player that reports it is not playing; a null playing state skips
        // the resume.
        if (player.isPause && isPlay != null && !isPlay) {
            player.resume()
        }
    }

    companion object {
        /**
         * Runs once, when the class is first initialised, tagging the player SDK with the device
         * model before any instance exists.
         */
        init {
            TXLiveBase.setExtID("buildModel", DeviceInfo2.getDeviceModel())
        }
    }

}
