package com.baijiayun.liveuibase.widgets.dialog

import android.content.Context
import com.baijia.bjydialog.MaterialDialog
import com.baijiayun.livebase.utils.ThemeDataUtil
import com.baijiayun.liveuibase.R

/**
 * A dialog builder in the room's theme: the confirming button in the theme's product colour, the
 * other button in the theme's colour for a dialog's negative text. A caller may still set its own
 * colours.
 */
class ThemeMaterialDialogBuilder(context: Context) : MaterialDialog.Builder(context) {
    init {
        positiveColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_live_product_color))
        negativeColor(ThemeDataUtil.getColorFromThemeConfigByAttrId(context, R.attr.base_theme_dialog_negative_text_color))
    }
}
