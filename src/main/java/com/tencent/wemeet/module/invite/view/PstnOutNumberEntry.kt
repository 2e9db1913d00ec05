/*
 * Shows a title and the selected outgoing PSTN number, filled from a Variant.Map by bind. The
 * number text takes the map's font color. It shows a right-side arrow only when more numbers are
 * available. It is also the only child that receives clickCallback.
 */
package com.tencent.wemeet.module.invite.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.module.invite.R
import com.tencent.wemeet.module.invite.pstndial.OutNumberEntryBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.DensityUtil

/**
 * PSTN 外呼号码选择入口
 */
@WemeetModule(name = "invite")
class PstnOutNumberEntry @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val binding = OutNumberEntryBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Reads the keys font_color, title, selected and has_more. Every call sets or clears the
     * arrow, so calling bind again updates it.
     */
    fun bind(data: Variant.Map) {
        val fontColor = data.getString("font_color").toColorOrDefault()
        binding.outNumberTitleText.text = data.getString("title")
        binding.outNumberText.text = data.getString("selected")
        binding.outNumberText.setTextColor(fontColor)
        if (data.getBoolean("has_more")) {
            binding.outNumberText.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.wm_pstn_out_number_arrow, 0)
            binding.outNumberText.compoundDrawablePadding = DensityUtil.dpToPxByDensity(4f)
        } else {
            // Clearing all four compound drawables removes any arrow left by an earlier bind.
            binding.outNumberText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER
    }

    var clickCallback: View.OnClickListener? = null
        set(value) {
            // The listener is attached only to outNumberText, so taps elsewhere in the entry do
            // nothing.
            binding.outNumberText.setOnClickListener(value)
        }
}
