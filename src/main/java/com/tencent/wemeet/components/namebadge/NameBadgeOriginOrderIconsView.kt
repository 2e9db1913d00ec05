/*
 * Shows a member's nickname, simultaneous interpretation language, bot icon, corp suffix, tag,
 * role icon and audio state in a horizontal row. bindUserInfo reads all of these from one user
 * info map and sets each view's content and visibility. It then applies the hide_member_user_info
 * override, and last resizes the role icon for small-icon mode. Two fields carry state between
 * binds: the member info view's visibility from the layout, and the role icon size recorded before
 * it is first shrunk.
 */
package com.tencent.wemeet.components.namebadge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.tencent.wemeet.components.namebadge.binding.NameBadgeOriginOrderIconsViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.setVisible

class NameBadgeOriginOrderIconsView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : LinearLayoutCompat(context, attrs, defStyle) {
    private val binding = NameBadgeOriginOrderIconsViewBinding.inflate(
        LayoutInflater.from(
            context
        ), this, true
    )
    /**
     * Captured right after inflation, so it holds the visibility from the layout and is what
     * applyHideMemberInfo restores.
     */
    private val memberInfoDefaultVisibility = binding.memberInfoView.visibility
    /**
     * Stays null until the first small-icon bind records the role icon's layout width and height.
     * It is never cleared, so later shrinks keep the first recorded size.
     */
    private var roleIconDefaultSize: Pair<Int, Int>? = null

    fun setBackgroundStyle(backgroundStyle: NameBadgeItemView.BackgroundStyle) {
        binding.badgeContainer.setBackgroundStyle(backgroundStyle)
    }

    /**
     * Only the text is set here; if a bind with an empty nickname hid this view, it stays hidden.
     */
    fun setNickName(nick: CharSequence) {
        binding.nicknameText.setText(nick)
    }

    fun setTextColor(color: Int) {
        binding.nicknameText.setTextColor(color)
    }

    fun bindUserInfo(rawValue: Variant.Map) {
        // sim_language is read only when is_simultaneous is true; otherwise the label is hidden
        // whatever its value.
        if (rawValue.getBoolean("is_simultaneous")) {
            val simLanguage: String = rawValue.getString("sim_language")
            binding.simLanguageText.text = simLanguage
            binding.simLanguageText.visibility = VISIBLE
        } else {
            binding.simLanguageText.visibility = GONE
        }
        val nickname = rawValue.getString("nickname")
        // An empty nickname hides the text view and leaves its old text in place.
        if (nickname.isNotEmpty()) {
            binding.nicknameText.text = nickname
            binding.nicknameText.setVisible(true)
        } else {
            binding.nicknameText.setVisible(false)
        }
        //bot图标
        updateBotIcon(rawValue)

        val corpLabelName = rawValue.getString("corp_suffix_name")
        val showCorpLabel = corpLabelName.isNotEmpty()
        // The corp suffix uses the same rule: an empty name hides it.
        binding.corpSuffixText.visibility = if (showCorpLabel) VISIBLE else GONE
        binding.corpSuffixText.text = corpLabelName
        binding.tagView.bindTag(rawValue)

        // co_host is checked first, so a user flagged as both co-host and host gets the co-host
        // icon.
        if (rawValue.getBoolean("co_host")) {
            binding.roleIcon.visibility = VISIBLE
            binding.roleIcon.setImageResource(R.drawable.wm_vedio_icon_cohost_l_default)
        } else if (rawValue.getBoolean("host")) {
            binding.roleIcon.visibility = VISIBLE
            binding.roleIcon.setImageResource(R.drawable.wm_vedio_icon_host_l_default)
        } else {
            binding.roleIcon.visibility = GONE
        }

        if (rawValue.getBoolean("has_audio_in_device")) {
            binding.audioContainer.visibility = VISIBLE
            // The speaker icon gets the user map only when has_audio_in_device is set; otherwise
            // its container is hidden and the icon keeps its earlier state.
            binding.speakerIcon.setIconMapType(1)
            binding.speakerIcon.setUser(rawValue)
        } else {
            binding.audioContainer.visibility = GONE
        }
        //是否隐藏会中角标
        applyHideMemberInfo(binding, rawValue)

        // The size is reduced for small icons and put back to the size it had before the first
        // reduction when a later bind does not use them.
        if (rawValue.getBoolean("use_small_icons")) {
            // 原来是大图标，切换成小图标，减小图标大小
            resetIconSize()
        } else {
            binding.roleIcon.restoreRoleIconSize(roleIconDefaultSize)
        }

    }

    private fun resetIconSize() {
        // 减小图标大小
        val iconView = binding.roleIcon
        (iconView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
            // For example, a layout size of (60, 60) px is recorded on the first small bind and
            // set to 14 dp. A second small bind keeps (60, 60) because the field is no longer
            // null. If the layout params are not MarginLayoutParams, nothing is recorded or
            // changed.
            if (roleIconDefaultSize == null) roleIconDefaultSize = width to height
            width = DimenUtils.dpToPxByAppContext(14)
            height = DimenUtils.dpToPxByAppContext(14)
        }
        iconView.requestLayout()
    }

    private fun updateBotIcon(userInfo: Variant.Map) {
        // The has check makes a missing is_bot mean no bot icon.
        if (userInfo.has("is_bot") && userInfo.getBoolean("is_bot")) {
            // 显示 bot icon，并更新 icon 的水平 padding
            val botDrawable =
                ContextCompat.getDrawable(context, com.tencent.wemeet.module.base.R.drawable.wm_ic_app_bot)

            // compoundDrawablePadding is in pixels, so this gap is 6 px on every screen density.
            binding.nicknameText.compoundDrawablePadding = 6
            binding.nicknameText.setCompoundDrawablesWithIntrinsicBounds(null, null, botDrawable, null)
        } else {
            // 隐藏 bot icon
            binding.nicknameText.setCompoundDrawables(null, null, null, null)
        }
    }

    /**
     * Runs after role and audio visibility are set, so hiding member info overrides them. The member
     * info view returns to its initial visibility when the flag is off; other views hidden here are
     * shown again only by the next bind that makes them visible.
     */
    private fun applyHideMemberInfo(binding: NameBadgeOriginOrderIconsViewBinding, rawValue: Variant.Map) {
        // A missing flag behaves as false here only if getBoolean returns false for absent keys;
        // the other lookups in this class rely on the same getter.
        var hide = rawValue.getBoolean("hide_member_user_info")
        if (!hide) {
            binding.memberInfoView.visibility = memberInfoDefaultVisibility
            return
        }
        binding.roleIcon.setVisibility(View.GONE)
        binding.memberInfoView.setVisibility(View.GONE)
        binding.audioContainer.setVisibility(View.GONE)
        binding.tagView.setVisible(false)
    }


}
