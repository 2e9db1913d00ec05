/*
 * Supplies the unselected-tab background: a 2-pixel outline in the divider color. Only the corners
 * set by the first two cornerRadii arguments are rounded.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.core.content.ContextCompat

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.liveuibase.R

internal class UnSelectDrawableProvider(private val context: Context) : Function0<Drawable> {
    override fun invoke(): Drawable {
        // Using the same radius resource as the selected variant keeps both tab states the same
        // shape when they swap.
        val radius = context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
        return DrawableBuilder().cornerRadii(radius, radius, 0, 0)
                .strokeColor(ContextCompat.getColor(context, R.color.base_divider_line_other))
                .strokeWidth(2)
                .build()
    }
}
