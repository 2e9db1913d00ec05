/*
 * Treats a name as a theme name only when it is non-empty and starts with "themes".
 */
package com.tencent.wemeet.uikit.binding

import android.text.TextUtils

internal object ThemeHelper {

    @JvmStatic
    fun isThemeName(themeName: String): Boolean {
        return if (TextUtils.isEmpty(themeName)) {
            false
        } else themeName.startsWith("themes")
    }

}
