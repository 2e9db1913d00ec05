/*
 * A vote entry row, built on LinearLayout, for a meeting-info screen that is driven by a stateful
 * view model. Inflation only binds the child views. Stateless init supplies the label and the
 * click handler. State changes can close the hosting activity. One property handler updates
 * visibility, arrow, description, colour and the limit-free icon from a single map.
 */
package com.tencent.wemeet.module.vote.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.vote.binding.VoteMeetingInfoViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.LimitFreeIconUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule("vote")
class VoteMeetingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView {
    /**
     * Set in onFinishInflate and read by every later callback, so those callbacks depend on
     * inflation having finished.
     */
    private lateinit var binding: VoteMeetingInfoViewBinding

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(868207465)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VoteMeetingInfoViewBinding.bind(this)
    }

    override fun onStatelessInit(value: Variant.Map) {
        super.onStatelessInit(value)
        // The label and click handler are set here rather than at inflation because the label
        // comes from the init map.
        binding.vote.tableTitleText = value.getString("vote_label")
        binding.vote.setOnThrottleClickListener {
            viewModel.handle(428665723)
        }
    }

    override fun onStateChange(data: StatefulData) {
        super.onStateChange(data)
        // State 4 closes the hosting activity
        if (data.state == 4) {
            activity.finish()
        }
    }

    @VMProperty(147661268)
    fun onVoteEntryChanged(data: Variant.Map) {
        LogTag.DEFAULT
        // Visibility and the arrow are always applied; the description, colour and icon change
        // only when the entry is visible, so a hidden entry keeps its previous values.
        val visible = data.getBoolean("show_vote_entry")
        binding.vote.setVisible(visible)
        binding.vote.rightArrowVisible = data.getBoolean("show_right_arrow")
        if (visible) {
            binding.vote.descText = data.getString("vote_msg")
            // The value is passed straight through as a colour int, with no parsing.
            binding.vote.descColor = data.getInt("desc_color")
            // The has check makes a missing key count as false, so a map without
            // "is_show_limit_free_icon" hides the icon; the whole map is also passed to the util.
            LimitFreeIconUtil.updateForLimitFreeGreen(binding.vote.contentView, data.has("is_show_limit_free_icon") && data.getBoolean("is_show_limit_free_icon"), data)
        }
    }
}
