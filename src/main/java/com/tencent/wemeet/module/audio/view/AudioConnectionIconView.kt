/*
 * Renders the in-meeting audio connection button and passes its interactions to a
 * StatefulViewModel. A view model property pushes the connect mode, which swaps the icon and label
 * and picks the action id that a later throttled click sends. Attaching the view model creates a
 * VolumeKeyObserver that forwards volume key presses as view model actions, and detaching releases
 * it. The view model can also call showBalloonTips to anchor a tips bubble on this view, and a
 * click on that bubble is sent back as another action.
 */
package com.tencent.wemeet.module.audio.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.audio.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMCall
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.base.b.MVVMViewHelper
import com.tencent.wemeet.sdk.meeting.inmeeting.VolumeKeyObserver
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.view.visible

/**
 * 会中音频连接 icon
 */
@WemeetModule(name = "audio")
class AudioConnectionIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle), MVVMView<StatefulViewModel>, VolumeKeyObserver.VolumeChangeListener {

    /**
     * Holds an observer only between onViewModelAttached and onViewModelDetached; it is null at
     * all other times.
     */
    private var tipsHelper: VolumeKeyObserver? = null

    /*
    *  音频连接的action
    *  根据实际的audioConnectMode触发变化
    */
    private var action: Int = 883328063

    override val viewModelType: Int get() {
        return 816990962
    }

    /**
     *  音频连接模式的变化
     */
    @Suppress("unused")
    @VMProperty(name = 529150160)
    fun handleAudioConnectMode(audioConnectMode: Int) {
        // Both lookups use !! and throw if the inflated layout lacks these ids.
        val button = findViewById<ImageView>(R.id.btnInMeetingMicSelectDevice)!!
        val title = findViewById<TextView>(R.id.tvInMeetingMicSelectDevice)!!
        // Mode 0 shows the audio-on icon and the select-device text and sets action 838922704; any
        // other value, e.g. 1 or -1, shows the disconnect state and sets 883328063, the field's
        // starting value, so a click before the first mode update sends that id.
        if (audioConnectMode == 0) {
            button.setImageDrawable(context.getDrawable(R.drawable.wm_toolbar_icon_audio_on))
            title.text = context.getString(R.string.wm_in_meeting_select_device_icon_text)
            action = 838922704
        } else {
            button.setImageDrawable(context.getDrawable(R.drawable.wm_toolbar_icon_audio_off))
            title.text = context.getString(R.string.wm_in_meeting_bottom_panel_more_disconnect_audio)
            action = 883328063
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Reads action at click time, so the most recent mode decides which id is sent.
        setOnThrottleClickListener {
            viewModel.handle(action)
        }
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        tipsHelper = VolumeKeyObserver(MVVMViewHelper.getBaseActivity(this))
        tipsHelper?.addListener(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // Releasing and clearing the observer stops volume callbacks; the next attach builds a new
        // one.
        tipsHelper?.release()
        tipsHelper = null
    }

    @Suppress("unused")
    @VMCall(name = 391308665)
    fun showBalloonTips(params: Variant.Map): Boolean {
        if (!BubbleManager.shouldShowTips(this, params)) {
            return false
        }
        val showTop = params.has("tips_type") && params.getInt("tips_type") == 24
        // Parsed as (!showTop && anchored) || !visible: a top-placed tip (tips_type 24) may still
        // show while the toolbar already holds the anchor, but a view that is not visible never
        // shows one.
        if (!showTop && BubbleManager.isToolbarTipAnchor(this) || !visible) {
            return false
        }
        BubbleManager.setAnchor(
            BubbleManager.createTipsBubble(params, {
                handleTipsClick()
            }, gravity = if (showTop) Gravity.TOP or Gravity.CENTER_HORIZONTAL else Gravity.START or Gravity.TOP), this
        )
        BubbleManager.showMoreIconTips(context)
        // Returning true tells the calling view model that the bubble was anchored here.
        return true
    }

    /**
     * Volume events are dropped when no view model is attached.
     */
    override fun onVolumeUp(params: Variant.Map) {
        if (isViewModelAttached()) {
            viewModel.handle(429231492, params)
        }
    }

    override fun onVolumeDown(params: Variant.Map) {
        if (isViewModelAttached()) {
            viewModel.handle(581165090, params)
        }
    }

    private fun handleTipsClick() {
        if (isViewModelAttached()) {
            viewModel.handle(1054808064)
        }
    }
}
