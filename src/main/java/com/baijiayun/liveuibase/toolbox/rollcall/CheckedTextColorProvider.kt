/*
 * Returns the checked item's text color from the theme's dialog positive-text attribute, read on
 * each call to contrast with the filled checked background.
 */
package com.baijiayun.liveuibase.toolbox.rollcall

import android.content.Context

import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R

internal class CheckedTextColorProvider(private val context: Context) : Function0<Int> {
    override fun invoke(): Int {
        return ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_positive_text_color)
    }
}
