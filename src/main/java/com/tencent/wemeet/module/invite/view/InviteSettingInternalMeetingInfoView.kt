/*
 * Shows a meeting-info row with a label, a member-count text and six attendee avatar slots, all
 * filled from view-model property updates. onFinishInflate binds the layout and forwards throttled
 * clicks to the view model, and it must run before the lazy avatar list is first read. Each member
 * update hides every slot, then shows one slot per listed participant in order, then sets the
 * first avatar's left margin. Visibility updates take effect only when their type is 3.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.pstndial.InviteSettingInternalMeetingInfoBinding
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.meeting.AvatarBorderView
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.view.getVisible
import com.tencent.wemeet.sdk.view.setMarginLeft
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "invite")
class InviteSettingInternalMeetingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    style: Int = 0
) : LinearLayout(context, attrs, style) , MVVMStatefulView {

    /**
     * Assigned in onFinishInflate; reading it earlier, even through attendeeAvatarViewList, throws
     * because it is lateinit.
     */
    private lateinit var binding: InviteSettingInternalMeetingInfoBinding

    private val attendeeAvatarViewList by lazy {
        createAvatarViewList()
    }

    /**
     * The list order fixes the slot order: the first participant goes to attendeeAvatar1, the
     * second to attendeeAvatar2, and so on.
     */
    private fun createAvatarViewList(): ArrayList<AvatarBorderView> {
        return arrayListOf(
            binding.attendeeAvatar1, binding.attendeeAvatar2,
            binding.attendeeAvatar3, binding.attendeeAvatar4, binding.attendeeAvatar5, binding.attendeeAvatar6
        )
    }

    /**
     * Resets all slots so avatars left over from a longer earlier list do not stay shown.
     */
    private fun hideAttendeeAvatars() {
        for (avatarView in attendeeAvatarViewList) {
            avatarView.setVisible(false)
        }
    }

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(1047143926)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = InviteSettingInternalMeetingInfoBinding.bind(this)
        // Clicks anywhere on this view are throttled to one per 1000 ms before they reach the view
        // model.
        setOnThrottleClickListener(1000) {
            getViewModel().handle(265195)
        }
    }

    @VMProperty(name = 113928)
    fun onInviteVisible(dataFields: Variant.Map) {
        val type =
            dataFields.getInt("InviteSettingInternalInviteVisibleDataFields_kIntegerType")
        // Any other type is ignored and leaves visibility unchanged.
        if (type == 3) {
            val visible =
                dataFields.getBoolean("InviteSettingInternalInviteVisibleDataFields_kBooleanVisible")
            setVisible(visible)
        }
    }

    @VMProperty(name = 131665)
    fun onMemberAndHostInfoChanged(dataFields: Variant.Map) {
        hideAttendeeAvatars()
        binding.meetingAttendeeLabel.text =
            dataFields.getString("InviteSettingInternalMemberAndHostInfoDataFields_kStringInviteSettingInfoLeftTitle")
        binding.joinMember.text =
            dataFields.getString("InviteSettingInternalMemberAndHostInfoDataFields_kStringInviteSettingInfoCountText")
        val enableAudioHostAvatars =
            dataFields["InviteSettingInternalMemberAndHostInfoDataFields_kPtrInviteSettingInfoMemberList"].asList()
        var index = 0
        for (participant in enableAudioHostAvatars) {
            val avatarView = attendeeAvatarViewList[index]
            // Role type 1 gets the wm_b4 border, and every other role gets the default avatar
            // border colour.
            if (participant.asMap().getInt("role_type") == 1) {
                avatarView.setBorderColor(R.color.wm_b4)
            }else{
                avatarView.setBorderColor(R.color.wm_avatar_border_color)
            }
            avatarView.setVisible(true)
            avatarView.setAvatar(participant.asMap())
            index++
        }
        // Example: two participants with a four-character label give a margin of 0, while an empty
        // member list, which leaves slot 1 hidden, gives the wm_uikit_dimen_24 margin.
        if(binding.attendeeAvatar1.getVisible() && binding.meetingAttendeeLabel.text.count() > 3){
            binding.attendeeAvatar1.setMarginLeft(DensityUtil.dpToPx(0f))
        }else{
            binding.attendeeAvatar1.setMarginLeft(DensityUtil.dp2px(R.dimen.wm_uikit_dimen_24))
        }
        // An empty count text hides the count view.
        binding.joinMember.setVisible(binding.joinMember.text.count() > 0)
    }
}
