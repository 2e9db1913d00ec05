/*
 * Renders the in-meeting microphone toolbar icon from an inflated binding and passes its
 * interactions to a StatefulViewModel. View model properties switch between the normal mic layout
 * and the select-device layout and give the user's own info to the mic button. Attaching the view
 * model registers the view on the default EventBus and creates a VolumeKeyObserver; detaching
 * undoes both, so permission events and volume keys only reach the view model while it is
 * attached. The view model calls showBalloonTips to anchor a tips bubble, and a click on that
 * bubble comes back as an action.
 */
package com.tencent.wemeet.module.audio.view

import android.Manifest
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.audio.binding.AudioToolbarBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMCall
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.event.ToolbarPermissionGrantedEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.InMeetingView2
import com.tencent.wemeet.sdk.meeting.inmeeting.VolumeKeyObserver
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.util.DisplayUtil
import com.tencent.wemeet.sdk.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 会中麦克风/扬声器 icon
 */
@WemeetModule(name = "audio")
class AudioIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle), MVVMView<StatefulViewModel>, VolumeKeyObserver.VolumeChangeListener {

    /**
     * Inflated in init with this view as parent, so its children exist before onFinishInflate
     * wires the clicks.
     */
    private val binding: AudioToolbarBinding
    private var tipsHelper: VolumeKeyObserver? = null

    /**
     * Throttle interval in milliseconds, passed to both click listeners.
     */
    private val clickIntervalMs = 1_000

    companion object {
        /**
         * Private extension, so the bubble click lambda can send its action with this view as
         * receiver; it does nothing when no view model is attached.
         */
        private fun AudioIconView.handleTipsClick() {
            if (isViewModelAttached()) {
                viewModel.handle(574785686)
            }
        }
    }

    init {
        binding = AudioToolbarBinding.inflate(LayoutInflater.from(context), this)
    }

    override val viewModelType: Int get() {
        return 446369922
    }

    /**
     *  音频连接模式的变化
     */
    @Suppress("unused")
    @VMProperty(name = 785532298)
    fun handleAudioConnectMode(audioConnectMode: Int) {
        // Mode 0 hides the normal mic layout and shows the select-device one, and any other mode
        // does the reverse, so exactly one of the two is visible after each update.
        if (audioConnectMode == 0) {
            binding.micNormalLayout.visibility = View.GONE
            binding.micSelectDeviceLayout.visibility = View.VISIBLE
        } else {
            binding.micNormalLayout.visibility = View.VISIBLE
            binding.micSelectDeviceLayout.visibility = View.GONE
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.micNormalLayout.setOnThrottleClickListener(clickIntervalMs) {
            // The cast throws unless the hosting activity is an InMeetingView2, and the click is
            // forwarded only while that activity reports isInPip.
            val activity = this@AudioIconView.activity as InMeetingView2
            if (!activity.isInPip) return@setOnThrottleClickListener
            viewModel.handle(971356464)
        }
        binding.btnMicSelectDevice.setOnThrottleClickListener(clickIntervalMs) {
            viewModel.handle(945680941)
        }
    }

    // 自己的 map
    @Suppress("unused")
    @VMProperty(name = 815175865)
    fun onMicViewSelfInfo(userInfo: Variant.Map) {
        binding.btnMic.setUser(userInfo)
    }

    @Suppress("unused")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onToolbarPermissionGranted(event: ToolbarPermissionGrantedEvent) {
        // Runs on the main thread. It is ignored when no view model is attached and for any
        // permission other than RECORD_AUDIO. It sends 971356464, the same action as the mic
        // click, and then 200826344 with true, in that order.
        if (!isViewModelAttached()) return
        if (event.permission == Manifest.permission.RECORD_AUDIO) {
            viewModel.handle(971356464)
            viewModel.handle(200826344, Variant.ofBoolean(true))
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // This registration pairs with the unregister call in onViewModelDetached.
        EventBus.getDefault().register(this)

        tipsHelper = VolumeKeyObserver(MVVMViewHelper.getBaseActivity(this))
        tipsHelper?.addListener(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        EventBus.getDefault().unregister(this)

        tipsHelper?.release()
        tipsHelper = null
    }

    @Suppress("unused")
    @VMCall(name = 243044692)
    fun showBalloonTips(params: Variant.Map): Boolean {
        if (!BubbleManager.shouldShowTips(this, params)) {
            return false
        }
        // Unlike the connection icon, an existing toolbar anchor blocks the tip whatever its
        // tips_type.
        if (BubbleManager.isToolbarTipAnchor(this) || !visible) {
            return false
        }
        // tips_type 25 places the bubble above this view and centred; every other type aligns it
        // to the start and top.
        BubbleManager.setAnchor(
            BubbleManager.createTipsBubble(params, {
                handleTipsClick()
            }, gravity = if (params.getInt("tips_type") == 25) (Gravity.TOP or Gravity.CENTER_HORIZONTAL) else (Gravity.START or Gravity.TOP)), this
        )
        // For tips_type 0 the bubble is repositioned with offsets converted from 5 dp and 10 dp to
        // pixels.
        if (params.getInt("tips_type") == 0) {
            BubbleManager.updatePosition(DisplayUtil.dpToPx(5.0f), DisplayUtil.dpToPx(10.0f))
        }
        BubbleManager.showMoreIconTips(context)
        return true
    }

    /**
     * Volume key presses reach the view model only while it is attached; otherwise they are
     * dropped.
     */
    override fun onVolumeUp(params: Variant.Map) {
        if (isViewModelAttached()) {
            viewModel.handle(332156936, params)
        }
    }

    override fun onVolumeDown(params: Variant.Map) {
        if (isViewModelAttached()) {
            viewModel.handle(704406571, params)
        }
    }
}
