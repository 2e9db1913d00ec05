/*
 * Puts a text badge at the end of a TextView when showLimitFree is true, or clears its compound
 * drawables when false. Both methods follow one path: load a background, wrap it in TextDrawable,
 * take the text and an optional color string from the Variant.Map, size the text and attach it
 * with padding. They differ only in background and fallback color.
 */
package com.tencent.wemeet.sdk.util

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.tencent.wemeet.ktextensions.toColorOrDefault
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.TextDrawable

object LimitFreeIconUtil {

    /**
     * 更新免费图标
     */
    fun updateForLimitFree(view: TextView, showLimitFree: Boolean, data: Variant.Map) {
        if (showLimitFree) {
            // If the background can't be loaded, the method returns and leaves the view's current
            // drawables as they were.
            val drawDrawable =
                ContextCompat.getDrawable(view.context, com.tencent.wemeet.module.base.R.drawable.wm_bg_limit_free) ?: return
            val textDrawable = TextDrawable(drawDrawable)
            textDrawable.text = data.getString("limit_free_tips")
            textDrawable.setTextColor(
                if (data.has("limit_free_tips_color")) {
                    data.getString("limit_free_tips_color").toColorOrDefault()
                } else {
                    view.resources.getColor(R.color.wm_text_light_dark)
                }
            )
            // Text size is 8 converted with DensityUtil.toPx, so it scales with screen density.
            textDrawable.setTextSize(DensityUtil.toPx(8F))
            // The relative end slot is on the right in left-to-right layouts and on the left in
            // right-to-left ones.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, textDrawable, null)
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, textDrawable, null)
            view.compoundDrawablePadding = view.context.resources.getDimensionPixelSize(com.tencent.wemeet.module.base.R.dimen.wm_limit_free_padding)
        } else {
            // Clearing all four slots removes the badge and any other compound drawable the view
            // had.
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

    /**
     * 更新免费图标，底色改成绿色
     */
    fun updateForLimitFreeGreen(view: TextView, showLimitFree: Boolean, data: Variant.Map) {
        if (showLimitFree) {
            val drawDrawable =
                ContextCompat.getDrawable(view.context, com.tencent.wemeet.module.base.R.drawable.wm_core_bg_limit_free) ?: return
            val textDrawable = TextDrawable(drawDrawable)
            textDrawable.text = data.getString("limit_free_tips")
            textDrawable.setTextColor(
                if (data.has("limit_free_tips_color")) {
                    data.getString("limit_free_tips_color").toColorOrDefault()
                } else {
                    ContextCompat.getColor(view.context, R.color.wm_k0)
                }
            )
            textDrawable.setTextSize(DensityUtil.toPx(8F))
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, textDrawable, null)
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, textDrawable, null)
            view.compoundDrawablePadding = view.context.resources.getDimensionPixelSize(com.tencent.wemeet.module.base.R.dimen.wm_limit_free_padding)
        } else {
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
    }

}
