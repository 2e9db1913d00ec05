/*
 * Shows a meeting's registration count, ticket price and attendee-limit rows, filled from a view
 * model. Static prompt text and the expansion tap are set in stateless init, and each full state
 * refreshes the count text. The @VMProperty methods update single rows. Every callback reads
 * binding, which is only set once inflation finishes.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.schedulemeeting.binding.EnrollCountMeetingInfoBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.StatefulData
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "schedule_meeting")
class EnrollCountMeetingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), MVVMStatefulView {

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(554174164)

    private lateinit var binding: EnrollCountMeetingInfoBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set here, after the children are inflated. Any callback that reads binding before this
        // throws UninitializedPropertyAccessException.
        binding = EnrollCountMeetingInfoBinding.bind(this)
    }

    override fun onStatelessInit(params: Variant.Map) {
        super.onStatelessInit(params)
        binding.registerCountPromptText.text = params.getString("text_meeting_enroll_count")
        // Taps on the expansion entrance reach the view model through handle, using the throttled
        // listener variant.
        binding.memberLimitCountExpansionText.setOnThrottleClickListener {
            viewModel.handle(707171040)
        }
    }

    // 从会议条目数据中刷新注册人数描述
    override fun onStateChange(value: StatefulData) {
        super.onStateChange(value)
        // A state without a meeting_item map leaves the current count text as it was, instead of
        // clearing it.
        val map = value.data.asMap().getMap("meeting_item") ?: return
        // A missing description key clears the text to "". onWebinarRegisterCountVisible writes
        // the same view from the same key, so the later call wins.
        binding.registerCountText.text =
            if (map.has("meeting_enroll_count_des")) map.getString("meeting_enroll_count_des") else ""
    }

    @VMProperty(337437018)
    fun onEnrollCountWithPayInfo(map: Variant.Map) {
        // The price row shows only when the title key exists. For example, a map with only
        // meeting_info_ticket_price_text keeps the row hidden but still sets its text.
        binding.ticketPriceLayout.setVisible(map.has("meeting_info_ticket_price_title"))
        binding.ticketPricePromptText.text =
            if (map.has("meeting_info_ticket_price_title")) map.getString("meeting_info_ticket_price_title") else ""
        binding.ticketPriceText.text =
            if (map.has("meeting_info_ticket_price_text")) map.getString("meeting_info_ticket_price_text") else ""
    }

    @VMProperty(11126064)
    fun onVisibleChanged(visible: Boolean) {
        // Toggles only the registration-count row. Its text still changes through the other
        // callbacks while the row is hidden.
        binding.registerCountLayout.setVisible(visible)
    }

    @VMProperty(993414712) // 注册人数信息变更
    fun onWebinarRegisterCountVisible(map: Variant.Map) {
        binding.registerCountText.text =
            if (map.has("meeting_enroll_count_des")) map.getString("meeting_enroll_count_des") else ""
    }

    @VMProperty(578199523) // 会议人数限制信息
    fun onEnrollMemberCountLimitInfo(map: Variant.Map) {
        // A missing visible key counts as false.
        val visible = if (map.has("visible")) map.getBoolean("visible") else false
        binding.memberLimitCountLayout.setVisible(visible)
        binding.memberLimitCountExpansionGuideText.setVisible(visible)
        // Returning here hides the limit row and the guide. The texts and icons inside keep their
        // old values until the next visible update.
        if (!visible) {
            return
        }
        binding.memberLimitCountPromptText.text =
            if (map.has("meeting_enroll_limit_title")) map.getString("meeting_enroll_limit_title") else ""

        binding.memberLimitCountText.text =
            if (map.has("meeting_enroll_limit_content")) map.getString("meeting_enroll_limit_content") else ""

        // Each flag below defaults to false when absent, so an update that omits a flag hides that
        // element.
        binding.memberLimitCountFreeIcon.setVisible(if (map.has("meeting_enroll_limit_show_free_icon")) map.getBoolean(
            "meeting_enroll_limit_show_free_icon"
        ) else false)
        binding.memberLimitCountExpansionText.setVisible(if (map.has("meeting_enroll_limit_show_expansion_title")) map.getBoolean(
            "meeting_enroll_limit_show_expansion_title"
        ) else false)
        binding.memberLimitCountExpansionText.text =
            if (map.has("meeting_enroll_limit_expansion_entrance_title")) map.getString(
                "meeting_enroll_limit_expansion_entrance_title"
            ) else ""

        // This replaces the guide visibility set from visible above. With visible true but no
        // meeting_enroll_limit_show_expansion_guide key, the guide ends up hidden.
        binding.memberLimitCountExpansionGuideText.setVisible(if (map.has("meeting_enroll_limit_show_expansion_guide")) map.getBoolean(
            "meeting_enroll_limit_show_expansion_guide"
        ) else false)
        binding.memberLimitCountExpansionGuideText.text =
            if (map.has("meeting_enroll_limit_expansion_guide_title")) map.getString(
                "meeting_enroll_limit_expansion_guide_title"
            ) else ""

    }
}
