/*
 * Shows one meeting member's name and status icons, all driven from a Variant.Map by bindUser.
 * bindUser sets, in order, the simultaneous-interpretation language, nickname, bot mark, company
 * suffix, volume state, role icon and audio device. Next a hide-member pass may hide several of
 * those views again. The icon-size step comes last. Two pieces of state outlive a single bind: the
 * volume view's initial visibility, and the role icon's size from before its first reduction.
 */
package com.tencent.wemeet.components.namebadge

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.content.ContextCompat
import com.tencent.wemeet.components.namebadge.binding.NameBadgeIconsBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.view.DimenUtils
import com.tencent.wemeet.sdk.view.setVisible

class NameBadgeIconsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    private val binding: NameBadgeIconsBinding =
        NameBadgeIconsBinding.inflate(LayoutInflater.from(context),this, true)
    /**
     * Captured at construction, before any bind can change it; bindHideMemberInfo puts this value
     * back whenever hiding is off.
     */
    private val volumeStateDefaultVisibility = binding.volumeStateView.visibility
    /**
     * Null until applySmallIconSize first runs, and written only once, so later small-icon binds
     * never overwrite the layout size with the reduced one.
     */
    private var roleIconDefaultSize: Pair<Int, Int>? = null

    /**
     * 根据成员数据更新昵称和图标
     */
    fun bindUser(vo: Variant.Map) {
        // Shown only for simultaneous members; otherwise GONE, so the language text takes no
        // space.
        if (vo.getBoolean("is_simultaneous")){
            binding.simLanguageText.text = vo.getString("sim_language")
            binding.simLanguageText.visibility = View.VISIBLE
        }else{
            binding.simLanguageText.visibility = View.GONE
        }
               // 设置名字
        vo.getString("nickname").let { nickName ->
            if (nickName.isNotEmpty()) {
                binding.nickNameText.text = nickName
                binding.nickNameText.setVisible(true)
            } else {
                binding.nickNameText.setVisible(false)
            }
        }

        // Runs after the nickname text is set and changes only its end drawable, never its
        // visibility.
        updateBotIcon(vo)

        // 设置公司后缀
        vo.getString("corp_suffix_name").let { suffix ->
            binding.corpSuffixText.visibility = if (suffix.isNotEmpty()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // The text is assigned even when empty; visibility alone decides whether the suffix
            // shows.
            binding.corpSuffixText.text = suffix
        }

        // 设置自己音量状态
        binding.volumeStateView.setUser(vo)

        // 设置是 cohost 还是 host
        if (vo.getBoolean("co_host")) {
            // Checked before host, so a member flagged as both host and co-host gets the co-host
            // icon.
            binding.roleIcon.visibility = View.VISIBLE
            binding.roleIcon.setImageResource(R.drawable.wm_vedio_icon_cohost_l_default)
        } else {
            if (vo.getBoolean("host")) {
                binding.roleIcon.visibility = View.VISIBLE
                binding.roleIcon.setImageResource(R.drawable.wm_vedio_icon_host_l_default)
            } else {
                binding.roleIcon.visibility = View.GONE
            }
        }
        // 设置是否有音频
        if (vo.getBoolean("has_audio_in_device")) {
            binding.audioDeviceContainer.visibility = View.VISIBLE
            binding.audioDeviceIcon.setIconMapType(1)
            binding.audioDeviceIcon.setUser(vo)
        }else {
            binding.audioDeviceContainer.visibility = View.GONE
        }

        // Must come after the bindings above, because it hides views they may just have made
        // visible.
        bindHideMemberInfo(binding, vo)

        // 是否需要使用小图标; a later bind without them puts back the size from before the first
        // reduction.
        if (vo.getBoolean("use_small_icons")) {
            applySmallIconSize()
        } else {
            binding.roleIcon.restoreRoleIconSize(roleIconDefaultSize)
        }
    }
    private fun applySmallIconSize() {
        binding.roleIcon.run {
            (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                // For example, if the layout gives the role icon 20x20, the pair (20, 20) is
                // stored on the first small-icon bind and kept through any number of later ones.
                if (roleIconDefaultSize == null) roleIconDefaultSize = it.width to it.height
                it.width = DimenUtils.dpToPxByAppContext(14)
                it.height = DimenUtils.dpToPxByAppContext(14)
            }
            // Runs even when the params are not MarginLayoutParams and nothing was changed.
            requestLayout()
        }

    }

    private fun updateBotIcon(vo: Variant.Map) {
        // A missing is_bot key counts as not a bot, so getBoolean is only called when the key
        // exists.
        val isBot = if (vo.has("is_bot")) vo.getBoolean("is_bot") else false
        if (isBot) {
            val drawable = ContextCompat.getDrawable(
                context,
                com.tencent.wemeet.module.base.R.drawable.wm_ic_app_bot,
            )
            binding.nickNameText.run {
                // The padding is in pixels: 6 px between the name and the bot icon.
                compoundDrawablePadding = 6
                // Intrinsic bounds give the drawable its own size; it is placed to the right of
                // the text.
                setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
            }
        } else {
            // Clears all four compound drawables, so a view that earlier showed a bot member loses
            // the icon.
            binding.nickNameText.setCompoundDrawables(null, null, null, null)
        }

    }

    /**
     * 设置名字盒子背景
     */
    fun setBackgroundStyle(backgroundStyle: NameBadgeItemView.BackgroundStyle) {
        binding.badgeContainer.setBackgroundStyle(backgroundStyle)
    }


    /**
     * Sets only the text, without bindUser's visibility handling, so a name set here stays hidden
     * if the last bind hid the view.
     */
    fun setNickName(nickName: CharSequence) {
        binding.nickNameText.text = nickName
    }

    fun setTextColor(@ColorInt textColor: Int) {
        binding.nickNameText.setTextColor(textColor)
    }

    private fun bindHideMemberInfo(binding: NameBadgeIconsBinding, user: Variant.Map) {
        // When the flag is false, only the volume state view, which no other binding shows, is
        // put back to its initial visibility; the other views are set again by the bindings above.
        if (user.getBoolean("hide_member_user_info")) {
            binding.roleIcon.visibility = View.GONE
            binding.nickNameText.visibility = View.GONE
            binding.audioDeviceContainer.visibility = View.GONE

            binding.corpSuffixText.visibility = View.GONE
            binding.volumeStateView.setVisible(false)
        } else {
            binding.volumeStateView.visibility = volumeStateDefaultVisibility
        }
    }
}

/** Puts a role icon back to [size], the size it had before it was first reduced to small icons. */
internal fun View.restoreRoleIconSize(size: Pair<Int, Int>?) {
    // Null means the icon was never reduced, so nothing is resized and no layout is requested.
    size ?: return
    (layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
        width = size.first
        height = size.second
    }
    requestLayout()
}
