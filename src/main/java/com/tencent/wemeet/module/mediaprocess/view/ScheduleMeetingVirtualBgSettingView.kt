/*
 * Binds a virtual-background settings row to its view model. The row's title, description, info
 * tips and red dot are filled from VMProperty callbacks, and a click on the row is forwarded to
 * the view model as an action.
 */
package com.tencent.wemeet.module.mediaprocess.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.mediaprocess.binding.ScheduleMeetingVirtualBgItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

@WemeetModule(name = "media_process")
class ScheduleMeetingVirtualBgSettingView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet, style: Int = 0
) : LinearLayout(context, attrs, style), MVVMStatefulView {

    /**
     * This is lateinit, so reading it before onFinishInflate throws
     * UninitializedPropertyAccessException. Every VMProperty method relies on inflation coming
     * first.
     */
    private lateinit var binding: ScheduleMeetingVirtualBgItemBinding

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(263756638)

    override fun onFinishInflate() {
        super.onFinishInflate()

        binding = ScheduleMeetingVirtualBgItemBinding.bind(this)

        // The value 1000 is the throttle interval passed to the listener. Each click the throttle
        // lets through sends one action to the view model.
        binding.meetingVirtualBgItem.setOnThrottleClickListener(1000) {
            getViewModel().handle(185447375)
        }
    }

    @VMProperty(name = 156883214)
    fun onUpdateMemberApplyType(params: Variant.Map) {
        binding.meetingVirtualBgItem.descText = params["apply_type"].asString()
    }

    @VMProperty(name = 150292384)
    fun onUpdateRedDot(params: Variant.Map) {
        binding.meetingVirtualBgItem.setRedDotPath(params["red_dot_path"].asString())
    }

    @VMProperty(name = 1198702706)
    fun onUpdateUI(params: Variant.Map) {
        binding.meetingVirtualBgItem.tableTitleText = params["title"].asString()
        // Sets the same description as onUpdateMemberApplyType, so whichever callback runs last
        // decides the text.
        binding.meetingVirtualBgItem.descText = params["apply_type"].asString()
        binding.meetingVirtualBgItem.infoButton.infoText = params["btn_tips"].asString()
    }
}
