/*
 * Supplies the background for a checked item: a solid fill in the theme's product color with the
 * common corner radius. A new drawable is built on every call.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context
import android.graphics.drawable.Drawable

import com.baijiayun.bjyutils.drawable.DrawableBuilder
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R

internal class CheckedDrawableProvider(private val context: Context)
    : Function0<Drawable> {
    override fun invoke(): Drawable {
        // The color is read from the theme config when invoked, so the next call picks up a theme
        // change.
        return DrawableBuilder()
                .cornerRadius(context.resources.getDimensionPixelSize(R.dimen.bjy_base_common_bg_radius))
                .solidColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
                .build()
    }
}
