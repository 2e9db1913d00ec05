/*
 * Shows the simultaneous interpretation entry of the meeting info screen as a row that a view
 * model drives through MVVMStatefulView. The binding is created in onFinishInflate, so
 * onStatelessInit and updateSimultaneous work only after inflation has finished. onStatelessInit
 * fills in the fixed title. Each updateSimultaneous call refreshes the description, the arrow and
 * the limit-free icon from the map it is given. Taps go back to the view model as one action.
 */
package com.tencent.wemeet.module.siminterpret.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.siminterpret.binding.SimInterpretBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.LimitFreeIconUtil

@WemeetModule(name = "sim_interpret")
class SimInterpretMeetingInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(663104418)
    /**
     * This is lateinit and is set only in onFinishInflate, so any earlier read of it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: SimInterpretBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = SimInterpretBinding.bind(this)

        // A throttled tap sends one fixed action to the view model with no argument.
        binding.simInterpretItem.setOnThrottleClickListener {
            getViewModel().handle(43645397)
        }
    }

    override fun onStatelessInit(value: Variant.Map) {
        super.onStatelessInit(value)
        binding.simInterpretItem.apply {
            tableTitleText = value.getString("text_meeting_simultaneous_title")
        }
    }

    @VMProperty(name = 223842328)
    fun updateSimultaneous(siData: Variant.Map) {
        binding.simInterpretItem.apply {
            descText = siData.getString("si_member_count_desc")
            rightArrowVisible = siData.getBoolean("show_right_arrow")
            // The icon is shown only when the key is present and true. For example, a map without
            // "is_si_show_limit_free_icon" gives false, so the missing key is never read.
            LimitFreeIconUtil.updateForLimitFreeGreen(
                this@SimInterpretMeetingInfoView.binding.simInterpretItem.contentView, siData.has("is_si_show_limit_free_icon") &&
                        siData.getBoolean("is_si_show_limit_free_icon"), siData
            )
        }
    }
}
