/*
 * A clickable icon that asks its view model to open the simultaneous translation feature, and that
 * is dimmed and blocked when the feature is disabled. onUiParamsChanged stores the enabled flag
 * and the disable tip, but only for internal meetings. The throttled click listener reads both:
 * when the feature is disabled, it shows the tip as a toast instead of sending the open event.
 * showSimultaneousTips anchors a BubbleManager tip bubble to this icon, and both of the bubble's
 * click callbacks send the view model the same event.
 */
package com.tencent.wemeet.module.siminterpret.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMCall
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.appcommon.mvvm.isViewModelAttached
import com.tencent.wemeet.sdk.meeting.inmeeting.bubble.BubbleManager
import com.tencent.wemeet.sdk.uikit.toast.WmToast

@WemeetModule(name = "sim_interpret")
class SimInterpretIconView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, defStyle: Int = 0
) : ConstraintLayout(
    context, attrs, defStyle
), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata(198437593)
    }

    // 记录同传功能开关状态
    private var simultaneousEnabled = true
    private var disableTips: String = ""

    private val hideDelayMillis: Long = 5000

    @VMProperty(name = 246632585)
    fun onFreeInfoChanged(data: Variant) {

    }

    @VMProperty(name = 717447492)
    fun onUiParamsChanged(params: Variant.Map) {
        // Outside internal meetings the stored flag, tip and alpha keep their previous values,
        // which start as enabled and fully opaque.
        if (params.getBoolean("is_internal_meeting")) {
            simultaneousEnabled = params.getBoolean("is_enable_simultaneous_translate")
            disableTips = params.getString("simultaneous_translate_disable_tips")
            // The value 0.3 only dims the icon; it stays clickable so that a tap can explain why
            // the feature is off.
            alpha = if (simultaneousEnabled) 1.0f else 0.3f
        }
    }

    @VMProperty(name = 94666704)
    fun onUpdateUIChange(data: Variant) {

    }

    private val clickThrottleInterval = 1000 // Default throttle interval, 1s
    override fun onFinishInflate() {
        super.onFinishInflate()

        // Taps closer together than clickThrottleInterval milliseconds (1000) are dropped, so a
        // burst of taps yields at most one toast or event per second.
        setOnThrottleClickListener(clickThrottleInterval) {
            // 检查同传功能是否启用
            if (!simultaneousEnabled) {
                // 显示禁用原因提示
                WmToast.makeText(context, disableTips, Toast.LENGTH_SHORT).show()
                return@setOnThrottleClickListener // 阻止后续操作
            }
            getViewModel().handle(386216793)
        }
    }
    @VMCall(name = 1000088264)
    fun showSimultaneousTips(params: Variant.Map): Boolean {
        // Returns false without building anything when BubbleManager decides the tip should not
        // show.
        if (!BubbleManager.shouldShowTips(this, params)) return false
        BubbleManager.setAnchor(
            BubbleManager.createTipsBubble(
                params, { onIconClickInternal() }, { onIconClickWithView(it) }), this
        )
        BubbleManager.showMoreIconTips(this.context)
        return true
    }

    /**
     * The event is sent only when a view model is still attached; otherwise the click is dropped
     * quietly.
     */
    private fun onIconClickInternal() {
        if (!isViewModelAttached()) {
            return
        }
        getViewModel().handle(
            314779502,
        )
    }

    /**
     * Sends the same event as onIconClickInternal under the same attachment check, but always
     * dismisses the bubble afterward, even with no view model attached.
     */
    private fun onIconClickWithView(view: View) {

        if (isViewModelAttached()) {
            getViewModel().handle(
                314779502,
            )
        }
        BubbleManager.dismissBubble()
    }
}
