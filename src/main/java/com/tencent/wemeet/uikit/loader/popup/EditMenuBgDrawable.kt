/*
 * Loads the nine-patch named by the edit menu theme's bg-image path into the target, and resets
 * the target when the loader returns null.
 */
package com.tencent.wemeet.uikit.loader.popup

import android.view.View
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.DrawableTarget

suspend fun View.loadEditMenuBgDrawable(target: DrawableTarget) {
    val drawable = ThemeManager.getLoader()
        .loadNinePatchDrawable(context, EditMenuLoader.getEditMenuData().bgImagePath)
    if (drawable == null) {
        target.reset()
    } else {
        target.setDrawable(drawable)
    }
}
