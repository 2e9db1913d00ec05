/*
 * Returns the unchecked item's text color from the theme's main window text attribute, read on
 * each call; it pairs with the checked text color.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context

import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R

internal class UnCheckedTextColorProvider(private val context: Context) : Function0<Int> {
    override fun invoke(): Int {
        return ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_window_main_text_color)
    }
}
