/*
 * Renders one invitee row in a meeting member list. bindUserInfo fills in the name, the avatar and
 * a colored participation status from a Variant.Map. setActionItems shows one or two action icons,
 * each drawn from getActionIconRes. Each icon's tag holds its action type, so onClick can send the
 * tapped icon's type to the view model.
 */
package com.tencent.wemeet.module.member.view.itemview

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.member.R
import com.tencent.wemeet.module.member.binding.InMeetingUserInviteItemBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "member")
class InMeetingUserInviteItemView(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs),
    UserInviteItemContract, View.OnClickListener {
    override var userInfo: Variant.Map? = null

    /**
     * Both action icons send their clicks to this view's onClick, which tells them apart only by
     * the tag that setActionItems stores.
     */
    val binding = InMeetingUserInviteItemBinding.inflate(LayoutInflater.from(context), this).apply {
        actionIcon.setOnClickListener(this@InMeetingUserInviteItemView)
        subActionIcon.setOnClickListener(this@InMeetingUserInviteItemView)
    }

    override val viewModelType: Int
        get() = 598864983

    /**
     * Types 0 and 1 share the reinvite drawable. Any other unlisted type is logged and yields 0,
     * which setBackgroundResource treats as clearing the background.
     */
    private fun getActionIconRes(type: Int): Int {
        when (type) {
            0, 1 -> return R.drawable.wm_selector_pstn_reinvite
            2 -> return R.drawable.wm_selector_pstn_cancel_invite
            3 -> return R.drawable.wm_selector_pstn_remove
            else -> LoggerHolder.log(
                1, LogTag.DEFAULT.name, "unknown type: $type, please check!", null,
                "unknown_file", "unknown_method", 0
            )
        }
        return 0
    }

    override fun bindUserInfo(map: Variant.Map) {
        binding.userName.text = map.getString("nickname")
        binding.avatar.setAvatar(map)
        val statusText = map.getString("participation_status_text")
        // A '#' is put in front of the map's color value before toColorOrDefault converts it.
        val colorStr = "#${map.getString("participation_status_text_color")}"
        val textColor = colorStr.toColorOrDefault()
        binding.inviteState.run{
            text = statusText
            setTextColor(textColor)
        }
    }


    @VMProperty(name = 1048536060)
    override fun onUserActionChanged(items: Variant.List) {
        setActionItems(items)
    }

    override fun setActionItems(list: Variant.List) {
        // An empty list hides the whole action layout and leaves both icons' drawables and tags as
        // they were.
        if (list.sizeDeprecated() <= 0) {
            binding.actionLayout.setVisible(false)
            return
        }
        binding.actionIcon.setVisible(true)
        val firstActionType = list[0].asMap().getInt("action_type")
        binding.actionIcon.setBackgroundResource(getActionIconRes(firstActionType))
        binding.actionIcon.tag = firstActionType
        // Only sizes 1 and 2 are handled; with three or more items the sub icon keeps its earlier
        // drawable, tag and visibility. For example, [{action_type:2},{action_type:3}] shows the
        // cancel-invite icon tagged 2 and the remove icon tagged 3.
        if (list.sizeDeprecated() == 1) {
            binding.subActionIcon.setVisible(false)
        } else if (list.sizeDeprecated() == 2) {
            // 目前操作button数量为1或2
            val secondActionType = list[1].asMap().getInt("action_type")
            binding.subActionIcon.setBackgroundResource(getActionIconRes(secondActionType))
            binding.subActionIcon.tag = secondActionType
            binding.subActionIcon.setVisible(true)
        }
        binding.actionLayout.setVisible(true)
    }

    override fun onClick(view: View) {
        // The tag is the action type set in setActionItems, so the view model learns which of the
        // two icons was tapped.
        viewModel.handle(
            848026875, Variant.ofMap("action_type" to view.tag)
        )
    }
}
