/*
 * A vote entry row, built on LinearLayout, for a schedule settings screen. A tap on the row sends
 * a view-model event. Attaching the view model sends another event straight away. Three property
 * handlers then set the label and description, a new-version badge, and the entry's visibility
 * together with its limit-free icon.
 */
package com.tencent.wemeet.module.vote.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.ktextensions.setRightCompoundDrawablesWithIntrinsicBounds
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.vote.binding.VoteScheduleSettingViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.LimitFreeIconUtil

@WemeetModule("vote")
class VoteScheduleSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    /**
     * Set in onFinishInflate; every handler below reads it, so they rely on inflation having
     * finished.
     */
    private lateinit var binding: VoteScheduleSettingViewBinding

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(398947971)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = VoteScheduleSettingViewBinding.bind(this)

        // The listener sits on the vote child only, so taps elsewhere in this layout send nothing.
        binding.vote.setOnThrottleClickListener {
            viewModel.handle(35292173)
        }

    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Runs after super so that viewModel resolves to the model just attached.
        viewModel.handle(97739915)
    }

    @VMProperty(443741041)
    fun onUiDataChanged(data: Variant.Map) {
        binding.vote.tableTitleText = data.getString("vote_label")
        // onVoteEntryInfoChanged also writes descText, so whichever update arrives last sets the
        // shown text.
        binding.vote.descText = data.getString("vote_msg")
    }

    @VMProperty(861893)
    fun onBindGuideIsVisible(isVisible: Boolean) {
        // Passes 0 when the badge is hidden, meaning no right drawable, which removes any badge
        // shown before.
        binding.vote.contentView.setRightCompoundDrawablesWithIntrinsicBounds(if (isVisible) R.drawable.wm_new_version else 0)
    }

    @VMProperty(550593499)
    fun onVoteEntryInfoChanged(data: Variant.Map) {
        binding.vote.descText = data.getString("vote_msg")
        // GONE rather than INVISIBLE, so a hidden entry takes no space in the layout.
        binding.vote.visibility = if (data.getBoolean("show_vote_entry")) VISIBLE else GONE
        // A missing "is_show_limit_free_icon" key counts as false; this screen uses
        // updateForLimitFree, while the meeting-info row uses the green variant.
        LimitFreeIconUtil.updateForLimitFree(binding.vote.contentView,
            data.has("is_show_limit_free_icon") && data.getBoolean("is_show_limit_free_icon"), data)
    }

}
