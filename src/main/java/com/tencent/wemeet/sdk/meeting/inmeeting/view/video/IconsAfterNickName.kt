/*
 * Shows a network-quality icon and a focus icon in a row. Callers push a Variant.Map into
 * updateNetworkState, which picks the network image from a numeric state and toggles the focus
 * icon. It then lets a user-info flag hide the network icon again. Spacing comes from a margin
 * attribute read in init and applied once inflation finishes.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.video

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.children
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.base.binding.NicknameIconsBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.view.setMarginEnd
import com.tencent.wemeet.sdk.view.setMarginStart
import com.tencent.wemeet.sdk.view.setVisible

class IconsAfterNickName @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val binding = NicknameIconsBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Pixel spacing from the margin attribute; stays 0 when the attribute is absent.
     */
    private var margin = 0

    init {
        context.obtainStyledAttributes(attrs, R.styleable.WMIconsAfterNickName).apply {
            margin = getDimensionPixelSize(R.styleable.WMIconsAfterNickName_margin, 0)
        }.recycle()
    }

    /**
     * Only hides the network icon and never shows it, so the icon returns only on a later
     * updateNetworkState call.
     */
    private fun updateUserInfoVisibility(params: Variant.Map) {
        if (params.getBoolean("hide_member_user_info")) {
            binding.networkQualityIcon.visibility = View.GONE
        }
    }

    fun updateNetworkState(params: Variant.Map) {
        // States 1 to 4 show the icon with the great, normal, bad and disconnect images; 0 and any
        // unknown value hide it.
        when (params.getInt("network_display_state_video")) {
            0 -> {
                binding.networkQualityIcon.visibility = View.GONE
            }
            1-> {
                binding.networkQualityIcon.visibility = View.VISIBLE
                binding.networkQualityIcon.setImageResource(R.drawable.wm_network_quality_signal_great)
            }
            2-> {
                binding.networkQualityIcon.visibility = View.VISIBLE
                binding.networkQualityIcon.setImageResource(R.drawable.wm_network_quality_signal_normal)
            }
            3-> {
                binding.networkQualityIcon.visibility = View.VISIBLE
                binding.networkQualityIcon.setImageResource(R.drawable.wm_network_quality_signal_bad)
            }
            4-> {
                binding.networkQualityIcon.visibility = View.VISIBLE
                binding.networkQualityIcon.setImageResource(R.drawable.wm_network_quality_signal_disconnect)
            }
            else -> {
                binding.networkQualityIcon.visibility = View.GONE
            }
        }

        binding.focusIcon.setVisible(params.getBoolean("spotlight_on"))
        // Must run after the when block, because hide_member_user_info overrides whatever network
        // state was just shown.
        updateUserInfoVisibility(params)
    }

    public override fun onFinishInflate() {
        super.onFinishInflate()
        // Each child gets the margin at its end and the first also at its start, so margin 4 puts
        // 4 px before, between and after the icons.
        children.forEachIndexed { index, view ->
            view.setMarginEnd(margin)
            if (index == 0) {
                view.setMarginStart(margin)
            }
        }
    }
}
