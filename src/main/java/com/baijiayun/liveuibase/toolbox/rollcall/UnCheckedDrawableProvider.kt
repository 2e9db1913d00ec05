/*
 * Supplies the unchecked-item background: a 2-pixel outline with no fill, in the divider color
 * with the common corner radius, in contrast to the filled checked variant.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.R

internal class UnCheckedDrawableProvider(private val context: Context)
    : Function0<Drawable> {
    override fun invoke(): Drawable {
        return DrawableBuilder()
                .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .strokeColor(ContextCompat.getColor(context, R.color.base_divider_line_other))
                .strokeWidth(2)
                .build()
    }
}
