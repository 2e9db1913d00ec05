/*
 * Shows one meeting participant in the audio list, using a constraint layout whose child views
 * come from an inflated view binding. setUserId hands a user id to the view model, and
 * onUserInfoChanged takes the participant map bound by its VMProperty annotation. It reads that
 * map key by key to set text, icons and visibility. It calls updateBotIcon early and
 * applyMemberInfoVisibility last, so the hiding rule overrides every earlier visibility choice.
 * updateSize works on its own, resizing the avatar and icon margins from dimension resources.
 */
package com.tencent.wemeet.module.audio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.module.audio.R
import com.tencent.wemeet.module.audio.binding.AudioItemViewBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "audio")
class AudioItemView(ctx: Context, attrs: AttributeSet) : ConstraintLayout(ctx, attrs),
    MVVMView<StatefulViewModel> {


    private val binding: AudioItemViewBinding = AudioItemViewBinding.inflate(
        LayoutInflater.from(context),
        this,
    )



    override val viewModelType: Int get() = 602130294


    fun updateSize() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "updateSize", null, "unknown_file", "unknown_method", 0)
        binding.apply {
            val resultWidth = resources.getDimensionPixelSize(R.dimen.wm_in_meeting_audio_avatar_size)
            // Width and height read the same dimension, so the avatar always stays square.
            ivAvatar.layoutParams.width = resultWidth
            val resultHeight = resources.getDimensionPixelSize(R.dimen.wm_in_meeting_audio_avatar_size)
            ivAvatar.layoutParams.height = resultHeight

            // Changing layout params in place does not start a layout pass, so requestLayout is
            // needed for the new size to take effect.
            ivAvatar.requestLayout()

            // The host and translation icons share one top margin; the casts throw
            // ClassCastException if their params are not margin params.
            val topMargin =
                resources.getDimensionPixelSize(R.dimen.wm_in_meeting_audio_host_icon_top_magin)
            (hostIcon.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
            hostIcon.requestLayout()
            (userTranslateIcon.layoutParams as ViewGroup.MarginLayoutParams).topMargin = topMargin
            userTranslateIcon.requestLayout()
        }
    }

    fun setUserId(value: Variant) {
        // Forwards the id unchanged to the view model as action 1 and returns nothing.
        getViewModel().handle(1, value)
    }


    @VMProperty(name = 972043586)
    fun onUserInfoChanged(item: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "AudioItemChanged $item", null, "unknown_file", "unknown_method", 0)
        binding.apply {
            itemName.apply {
                // A failed nickname read is logged with the whole map and leaves the previous text
                // in place; keys read later have no try, so their failures propagate.
                try {
                    text = item.getString("nickname")
                } catch (e: Exception) {
                    LoggerHolder.log(3, LogTag.DEFAULT.name, item.toString(), e, "unknown_file", "unknown_method", 0)
                }
            }
            updateBotIcon(item)
            val corpSuffix = item.getString("corp_suffix_name")
            corpSuffixName.apply {
                corpSuffix.isNotEmpty().let {
                    visibility = if (it) View.VISIBLE else View.GONE
                }
                text = corpSuffix
            }

            val isPhoneCalling = item.getBoolean("is_phone_calling")
            phoneCalling.apply {
                visibility = if (isPhoneCalling) View.VISIBLE else View.GONE
                // The text is cleared when no call is shown, so a previous participant's call text
                // cannot linger.
                text = if (isPhoneCalling)
                    item.getString("phone_calling_text")
                else
                    ""
            }
            phoneCoverLayout.apply {
                visibility = if (isPhoneCalling) View.VISIBLE else View.GONE
            }

            // This overrides the visibility set above: a non-empty suffix is still hidden during a
            // phone call, e.g. suffix "A" with isPhoneCalling true gives GONE.
            corpSuffixName.apply {
                visibility = if (isPhoneCalling || corpSuffix.isEmpty()) View.GONE else View.VISIBLE
            }
            ivAvatar.setVisibilityCorpIcon(if (isPhoneCalling) View.GONE else View.VISIBLE)
            if (item.getBoolean("has_audio_in_device")) {
                rightIconBg.visibility = View.VISIBLE
                rightIconBg.setIconMapType(1)
                rightIconBg.setUser(item)
            } else {
                rightIconBg.visibility = View.GONE
            }
            // co_host is checked before host, so a map with both flags true shows the co-host
            // icon.
            if (item.getBoolean("co_host")) {
                hostIcon.visibility = View.VISIBLE
                hostIcon.setImageResource(R.drawable.wm_head_icon_co_host_default)
            } else {
                if (item.getBoolean("host")) {
                    hostIcon.visibility = View.VISIBLE
                    hostIcon.setImageResource(R.drawable.wm_ic_in_meeting_host)
                } else {
                    hostIcon.visibility = View.GONE
                }
            }
            ivAvatar.setAvatar(item)
            voiceActivatedForeground.drawSquare = true
            voiceActivatedForeground.applyVariantConfig(item)
            if (item.getBoolean("is_simultaneous")) {
                userTranslateIcon.visibility = View.VISIBLE
            } else {
                userTranslateIcon.visibility = View.GONE
            }
            // A missing key counts as 0, which hides the indicator.
            val networkQuality =
                if (item.has("network_display_state_audio")) item.getInt(
                    "network_display_state_audio"
                ) else 0
            if (networkQuality != 0) {
                binding.networkQuality.visibility = View.VISIBLE
            }
            // Values 1 to 4 pick a signal image; any other value ends GONE, e.g. 5 is made visible
            // above and then hidden by the else branch.
            when (networkQuality) {
                1 -> {
                    binding.networkQuality.setImageResource(R.drawable.wm_network_quality_signal_great)
                }
                2 -> {
                    binding.networkQuality.setImageResource(R.drawable.wm_network_quality_signal_normal)
                }
                3 -> {
                    binding.networkQuality.setImageResource(R.drawable.wm_network_quality_signal_bad)
                }
                4 -> {
                    binding.networkQuality.setImageResource(R.drawable.wm_network_quality_signal_disconnect)
                }
                else -> {
                    binding.networkQuality.visibility = View.GONE
                }
            }
            //是否隐藏成员信息
            applyMemberInfoVisibility(item)
        }


    }

    /**
     * Runs after all other updates, so when the flag is set it hides views whatever state the
     * earlier steps gave them.
     */
    private fun applyMemberInfoVisibility(map: Variant.Map) {
        if (map.getBoolean("hide_member_user_info")) {
            binding.hostIcon.visibility = View.GONE
            // INVISIBLE keeps the view's space so the layout does not shift, while the host, call
            // and suffix views are removed with GONE.
            binding.itemName.visibility = View.INVISIBLE
            binding.rightIconBg.visibility = View.INVISIBLE
            binding.voiceActivatedForeground.visibility = View.INVISIBLE
            binding.networkQuality.visibility = View.INVISIBLE
            binding.phoneCalling.visibility = View.GONE
            binding.phoneCoverLayout.visibility = View.GONE
            binding.corpSuffixName.visibility = View.GONE
        } else {
            // Only the name is restored here; the other views keep the visibility the current
            // update gave them.
            binding.itemName.visibility = View.VISIBLE
        }
    }

    /**
     * Puts the bot drawable at the end of the name text, sized to its intrinsic bounds, with 6 px
     * of padding.
     */
    private fun updateBotIcon(map: Variant.Map) {
        if (map.getBoolean("is_bot")) {
            val drawable =
                ContextCompat.getDrawable(context, com.tencent.wemeet.module.base.R.drawable.wm_ic_app_bot)
            binding.itemName.compoundDrawablePadding = 6
            binding.itemName.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
        } else {
            // Clearing all four drawables removes a bot icon left over from an earlier map.
            binding.itemName.setCompoundDrawables(null, null, null, null)
        }
    }


}
