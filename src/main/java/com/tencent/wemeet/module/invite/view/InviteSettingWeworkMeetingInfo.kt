/*
 * Shows a meeting's attendee summary as a title, a count line and up to six avatar slots, all
 * filled from view-model properties. Tapping anywhere on the layout opens the corporate user
 * picker for viewing invitees. A visibility property shows or hides the whole view, but only when
 * its type field matches. When the session key expires, it runs the WeWork login and sends the
 * returned auth code back to the view model. The binding is created in onFinishInflate, and it
 * must exist before any property handler or the lazy avatar list runs.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.invite.pstndial.InviteSettingWeworkMeetingInfoBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.loginutlis.LoginUtils
import com.tencent.wemeet.sdk.meeting.AvatarBorderView
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.InviteItems
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.InviteNavigator
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "invite")
internal class InviteSettingWeworkMeetingInfo @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet,
    style: Int = 0
) : LinearLayout(context, attrs, style), MVVMStatefulView {

    override val viewModelMetadata: ViewModelMetadata get() = ViewModelMetadata.of(988309510)

    /**
     * Lazy, so the binding is read only on first use, after onFinishInflate. The list index is the
     * slot number used by onMemberAndHostInfoChanged.
     */
    private val attendeeAvatarViewList: ArrayList<AvatarBorderView> by lazy {
        arrayListOf<AvatarBorderView>(
            binding.attendeeAvatar1,
            binding.attendeeAvatar2,
            binding.attendeeAvatar3,
            binding.attendeeAvatar4,
            binding.attendeeAvatar5,
            binding.attendeeAvatar6
        )
    }

    /**
     * Assigned in onFinishInflate. Reading it before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: InviteSettingWeworkMeetingInfoBinding

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = InviteSettingWeworkMeetingInfoBinding.bind(this)
        // The listener covers the whole layout, and taps are throttled with an interval argument
        // of 1000. Each accepted tap routes with fromPage 3 and no exclusions.
        this.setOnThrottleClickListener(1000) { routeToViewInvitees(3) }
    }

    private fun routeToViewInvitees(fromPage: Int, excludeViews: Variant.List? = null) {
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "routeToViewInviteesWeWork meeting id = ${InviteNavigator.meetingId} $fromPage $excludeViews",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        // With the default null excludeViews, InviteItems gets null as its second argument.
        val inviteItems = InviteItems(true, excludeViews?.variant)
        BaseModuleConfig.inviteUserController.openCorporateUsers(
            activity,
            fromPage,
            inviteItems
        )
        // Called after openCorporateUsers, so the slide-in animation replaces the default one for
        // the screen just started.
        activity.overridePendingTransition(R.anim.wm_slide_enter_left, R.anim.wm_hold)
    }

    /**
     * Clears every slot, so avatars from an earlier, longer list do not stay on screen.
     */
    private fun hideAttendeeAvatars() {
        attendeeAvatarViewList.forEach {
            it.setVisible(false)
        }
    }

    @VMProperty(name = 704495)
    fun onVisibleChanged(data: Variant.Map) {
        // Data with any other type value is ignored, so the view's visibility changes only for
        // type 3.
        if (data.getInt("InviteSettingWeworkInviteVisibleDataFields_kIntegerType") == 3) {
            this.setVisible(
                data.getBoolean("InviteSettingWeworkInviteVisibleDataFields_kBooleanVisible")
            )
        }
    }

    @VMProperty(name = 963721)
    fun onMemberAndHostInfoChanged(data: Variant.Map) {
        // Slots are hidden first and then re-shown one per list entry. For example, if 5 avatars
        // were shown before and 2 arrive now, slots 3 to 5 stay hidden.
        hideAttendeeAvatars()
        binding.meetingAttendeeLabel.text =
            data.getString("InviteSettingWeworkMemberAndHostInfoDataFields_kStringInviteSettingInfoTitle")
        binding.joinMemberText.text =
            data.getString("InviteSettingWeworkMemberAndHostInfoDataFields_kStringInviteSettingInfoListCountText")
        // The list must hold at most six entries. A seventh index has no avatar slot, and the
        // lookup throws.
        data.get("InviteSettingWeworkMemberAndHostInfoDataFields_kPtrInviteSettingInfoList")
            .asList().forEachIndexed { index, variant ->
                val avatarBorderView = attendeeAvatarViewList[index]
                // A role_type of 1 gets the wm_b4 border. Any other value, including a missing
                // one, gets the default avatar border colour.
                if (variant.asMap().getInt("role_type") == 1) {
                    avatarBorderView.setBorderColor(com.tencent.wemeet.module.invite.R.color.wm_b4)
                } else {
                    avatarBorderView.setBorderColor(com.tencent.wemeet.module.invite.R.color.wm_avatar_border_color)
                }
                avatarBorderView.setVisible(true)
                avatarBorderView.setAvatar(variant.asMap())
            }
        // The count line is hidden whenever the text just set is empty.
        binding.joinMemberText.setVisible(binding.joinMemberText.text.isNotEmpty())
    }

    @VMProperty(name = 440814)
    fun onSessionKeyExpired() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // The login runs asynchronously. Only its callback forwards the auth code to the view
        // model under action 638418.
        LoginUtils.createFromView(this).weWorkLogin.login { data ->
            viewModel.handle(638418,
                Variant.ofMap(
                    "InviteSettingWeworkWeworkAuthorizeFields_kStringAuthCode" to data.authCode
                ))
        }
    }

    companion object
}
