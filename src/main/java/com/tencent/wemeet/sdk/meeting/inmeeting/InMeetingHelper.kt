/*
 * Decorates a meeting-code text view. When the data's meeting_code_type is 1, a drawable showing
 * the beautiful_code_tips text in 8 dp type is placed at the view's end with padding. Any other
 * type removes all compound drawables.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.widget.TextView
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.TextDrawable
import com.tencent.wemeet.sdk.util.DensityUtil

object InMeetingHelper {
    fun decorateMeetingCode(codeView: TextView, data: Variant.Map) {
        if (data.getInt("meeting_code_type") == 1) {
            val d = TextDrawable(codeView.resources.getDrawable(R.drawable.wm_beautiful_code_background))
            d.text = data.getString("beautiful_code_tips")
            d.setTextColor(codeView.resources.getColor(R.color.wm_beautiful_code_text_color))
            d.setTextSize(DensityUtil.dpToPx(8f).toFloat())
            codeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, d, null)
            codeView.compoundDrawablePadding =
                codeView.context.resources.getDimensionPixelSize(R.dimen.wm_beautiful_code_padding)
        } else {
            // Clearing all four slots also removes a tag set by an earlier call, so a view reused
            // for non-type-1 data stops showing it.
            codeView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }
}
