/*
 * Supplies the selected-tab background: a product-color fill from the theme. Only the corners
 * given by the first two cornerRadii arguments are rounded.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R

internal class SelectDrawableProvider(private val context: Context) : Function0<Drawable> {
    override fun invoke(): Drawable {
        // One dimension value serves both rounded corners, and the other two corners are passed 0
        // so they stay square.
        val radius = context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius)
        return DrawableBuilder().cornerRadii(radius, radius, 0, 0)
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .build()
    }
}
