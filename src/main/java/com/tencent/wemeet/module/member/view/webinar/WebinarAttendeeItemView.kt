/*
 * Renders one webinar attendee row from a Variant.Map and can pop a balloon tip over the row.
 * updateUserInfo reads flags and strings from the map and sets the visibility and image of each
 * icon in the inflated binding, plus the name and remark texts. updateCompanyInfoTips does not
 * show anything directly: it registers a global layout listener with the tip text and duration.
 * showTips keeps at most one BalloonPopup in tipsPopup, and the popup's dismiss listener clears
 * that field.
 */
package com.tencent.wemeet.module.member.view.webinar

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.binding.WebinarAttendeeItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.meeting.inmeeting.view.webinar.WebinarMemberController
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.widget.popup.BalloonPopup

@WemeetModule(name = "member")
open class WebinarAttendeeItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), WebinarAttendeeView {

    override val viewModelType: Int = 1102831517

    /**
     * Passing this as the parent attaches the inflated child views to this layout at construction,
     * so every binding field is ready before any update method runs.
     */
    val binding = WebinarAttendeeItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Starts false and is only stored here; the getter is how other code reads it.
     */
    private var userItemClickable = false
    /**
     * Non-null while a balloon created by showTips is live; it is reset to null in the popup's
     * dismiss listener.
     */
    private var tipsPopup: BalloonPopup? = null

    override fun getUserItemClickable(): Boolean = userItemClickable

    override fun setUserItemClickable(clickable: Boolean) {
        userItemClickable = clickable
    }

    /**
     * Delegates straight to the controller, passing the selected variant through unchanged.
     */
    override fun onPanelistSelected(vm: WebinarMemberController, variant: Variant) {
        vm.onHidePermission(variant)
    }

    override fun updateUserInfo(data: Variant.Map) {
        // Both device audio and speaking permission must be true; if either is false the speaking
        // indicator is removed from layout.
        if (data.getBoolean("has_audio_in_device") && data.getBoolean("is_allow_speak")) {
            binding.speakingIcon.visibility = View.VISIBLE
            binding.speakingIcon.setIconMapType(2)
            binding.speakingIcon.setUser(data)
        } else {
            binding.speakingIcon.visibility = View.GONE
        }
        binding.moreIcon.visibility = View.GONE

        var companyName = ""
        var nickname: String = if (data.has("nickname")) data.getString("nickname") else ""
        // Org info takes priority over company name. For example, with show_org_info false,
        // company_name "X", nickname "Ann" and remark "R", the second branch runs: remarkText
        // becomes "X" and the name becomes "Ann R".
        val isShowOrgInfo = data.has("show_org_info") && data.getBoolean("show_org_info")
        val isShowOrgName = data.has("company_name") && data.getString("company_name").isNotEmpty()
        if (isShowOrgInfo) {
            binding.remarkText.text = if (data.has("org_info_txt")) data.getString("org_info_txt") else companyName
            nickname = nickname + " " + data.getString("remark")
            LoggerHolder.log(6, LogTag.DEFAULT.name, "nickname = $nickname", null, "unknown_file", "unknown_method", 0)
        } else if (isShowOrgName) {
            if (data.has("company_name")) {
                companyName = data.getString("company_name")
            }
            binding.remarkText.text = companyName
            nickname = nickname + " " + data.getString("remark")
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "nickname = $nickname and enroll company name = $companyName",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
        } else {
            // Only in this branch does the remark go to the remark line instead of being appended
            // to the nickname.
            binding.remarkText.text = if (data.has("remark")) data.getString("remark") else companyName
            LoggerHolder.log(6, LogTag.DEFAULT.name, "nickname = $nickname", null, "unknown_file", "unknown_method", 0)
        }
        // Whichever branch filled the remark text, an empty result hides the line so it takes no
        // space.
        if (TextUtils.isEmpty(binding.remarkText.text)) {
            binding.remarkText.visibility = View.GONE
        } else {
            binding.remarkText.visibility = View.VISIBLE
        }
        binding.userNameText.text = nickname
        // Host is checked first, so a host never shows the raised-hand icon even when
        // is_raise_hand is true.
        if (data.getBoolean("host")) {
            binding.raiseIcon.setVisibility(View.GONE)
        } else if (data.getBoolean("is_raise_hand")) {
            binding.raiseIcon.setVisibility(View.VISIBLE)
            binding.raiseIcon.setImageResource(R.drawable.wm_handup_tips_pic)
        } else {
            binding.raiseIcon.setVisibility(View.GONE)
        }
        if (data.has("is_forbid_chat") && data.getBoolean("is_forbid_chat")) {
            binding.forbidChatIcon.setVisibility(View.VISIBLE)
        } else {
            binding.forbidChatIcon.setVisibility(View.GONE)
        }
        // Each flag counts only when its key is present and true. Any one of the three makes the
        // sharing icon visible.
        val shareScreen = data.has("screen") && data.getBoolean("screen")
        val shareAudio = data.has("up_audio_share_on") && data.getBoolean("up_audio_share_on")
        val shareWeb = data.has("up_web_share_on") && data.getBoolean("up_web_share_on")
        binding.screenSharingIcon.setVisibility(if (shareScreen || shareAudio || shareWeb) View.VISIBLE else View.GONE)
        // A record_type of 1 selects the cloud icon and any other value selects the local one.
        // Visibility is set separately from the record flag on the next line.
        if (data.has("record_type") && (data.getInt("record_type") == 1)) {
            binding.recordIcon.setImageResource(R.drawable.wm_memberlist_icon_cloudrec)
        } else {
            binding.recordIcon.setImageResource(R.drawable.wm_memberlist_icon_recording)
        }
        binding.recordIcon.setVisibility(if (data.has("record") && data.getBoolean("record")) View.VISIBLE else View.GONE)
        // Screen or web sharing wins over audio. For example, screen false, web false and audio
        // true gives the audio share icon.
        val shareIcon = if (shareScreen || shareWeb) {
            R.drawable.wm_memberlist_icon_share_default
        } else {
            R.drawable.wm_memberlist_icon_audio_share_default
        }
        binding.screenSharingIcon.setImageResource(shareIcon)
        // The avatar is loaded from the same map.
        binding.avatar.setAvatar(data)
        // Shown only when the device has video and speaking is allowed. The video flag then picks
        // the camera on or off image.
        if (data.getBoolean("has_video_in_device") && data.getBoolean("is_allow_speak")) {
            binding.videoIcon.visibility = View.VISIBLE
            binding.videoIcon.setImageResource(
                if (data.getBoolean("video")) R.drawable.wm_memberlist_icon_camera_on_default
                else R.drawable.wm_memberlist_icon_camera_off_default
            )
        } else {
            binding.videoIcon.visibility = View.GONE
        }
        // A missing key is treated as 0, which leaves the icon hidden.
        val networkDisplayState = if (data.has("network_display_state")) {
            data.getInt("network_display_state")
        } else {
            0
        }
        // Any nonzero value first makes the icon visible. The when below hides it again for values
        // outside 1 to 4, so for example 5 ends up GONE.
        if (networkDisplayState != 0) {
            binding.networkQualityIcon.visibility = View.VISIBLE
        }
        when (networkDisplayState) {
            1 -> {
                binding.networkQualityIcon.setImageResource(R.drawable.wm_memberlist_network_quality_signal_great)
            }
            2 -> {
                binding.networkQualityIcon.setImageResource(R.drawable.wm_memberlist_network_quality_signal_normal)
            }
            3 -> {
                binding.networkQualityIcon.setImageResource(R.drawable.wm_memberlist_network_quality_signal_bad)
            }
            4 -> {
                binding.networkQualityIcon.setImageResource(R.drawable.wm_memberlist_network_quality_signal_disconnect)
            }
            else -> {
                binding.networkQualityIcon.visibility = View.GONE
            }
        }
    }

    /**
     * Nothing happens unless show_company_tips is present and true. Without a duration key, 2000
     * is used as the dismiss delay.
     */
    override fun updateCompanyInfoTips(data: Variant.Map) {
        if (data.has("show_company_tips") && data.getBoolean("show_company_tips")) {
            val tipsText = if (data.has("company_tips_text")) data.getString("company_tips_text") else ""
            val autoDismissTime =
                if (data.has("company_tips_display_duration")) data.getInteger("company_tips_display_duration") else 2000L
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "[show_company_tips]: tipsText = $tipsText, autoDismissTime = $autoDismissTime",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // 布局完成后再显示提示
            viewTreeObserver.addOnGlobalLayoutListener(TipsLayoutListener(this, tipsText, autoDismissTime))
        }
    }

    /**
     * Shows at most one balloon at a time. While tipsPopup is non-null, further calls are ignored,
     * and their tip text and delay are dropped.
     */
    fun showTips(
        context: Context,
        anchor: View,
        tip: String,
        autoDismissTime: Long,
        gravity: Int = Gravity.BOTTOM,
        xOffSet: Int = 1,
        yOffSet: Int = 0
    ) {
        if (tipsPopup == null) {
            val popup = BalloonPopup(context, gravity, xOffset = xOffSet, yOffset = yOffSet).apply {
                setText(tip)
                setDismissDelay(autoDismissTime)
                // Clearing the field on dismiss is what lets a later call show a new balloon.
                setOnDismissListener { this@WebinarAttendeeItemView.tipsPopup = null }
            }
            tipsPopup = popup
            popup.showAt(anchor)
        }
    }
}
