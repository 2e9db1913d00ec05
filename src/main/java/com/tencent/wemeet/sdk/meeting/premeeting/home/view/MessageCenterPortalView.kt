/*
 * A message center entry icon whose visibility, click action and red dot follow properties pushed
 * by a stateful view model. onBindMessagePortalEnable either shows the icon with a throttled click
 * that calls the view model's handle, or hides it. onBindRedDot either shows the red dot with a
 * path taken from a field map, or hides it.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.ktextensions.OnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.databinding.MessageCenterPortalBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerWrapper

@WemeetModule(name = "app")
class MessageCenterPortalView(context: Context, attr: AttributeSet) : FrameLayout(context, attr),
    MVVMView<StatefulViewModel> {
    /**
     * Inflated with this layout as root, so the bound views attach during construction.
     */
    val binding = MessageCenterPortalBinding.inflate(LayoutInflater.from(context), this)


    override val viewModelType: Int get() {
        return 216
    }

    @VMProperty(name = 269968)
    fun onBindMessagePortalEnable(enable: Boolean) {
        LoggerWrapper.logRaw(6, LogTag.DEFAULT.name, "MessageCenterProtalView | kBooleanMessageCenterPortalEnable: $enable", null, 2)
        if (enable) {
            binding.iconContainer.visibility = View.VISIBLE
            // Each enable installs a new throttled listener that replaces the old one, so repeated
            // true values do not stack handlers.
            binding.iconContainer.setOnClickListener(OnThrottleClickListener({ getViewModel().handle(120770) }, 300))
        } else {
            // INVISIBLE hides the icon but keeps its space in the layout.
            binding.iconContainer.visibility = View.INVISIBLE
        }
    }

    @VMProperty(name = 642894)
    fun onBindRedDot(redDotFields: Variant.Map) {
        // 在 kBooleanIsShow 为 false 的时候不要展示红点
        if (!redDotFields.getBoolean("MessageCenterPortalMessageCenterBtnRedDotFields_kBooleanIsShow")) {
            binding.redDotView.visibility = View.INVISIBLE
            // Along with hiding, the stored path is cleared, so the next shown dot uses only the
            // path from that update.
            binding.redDotView.setRedDotPath("")
            return
        }

        binding.redDotView.visibility = View.VISIBLE
        // When the flag is true, the path comes from the same map.
        binding.redDotView.setRedDotPath(redDotFields.getString("MessageCenterPortalMessageCenterBtnRedDotFields_kStringRedDotPath"))

    }

}
