/*
 * Sets the target to the nine-patch loaded from the popover theme's background image path, or
 * resets the target when no drawable is returned.
 */
package com.tencent.wemeet.uikit.loader.popup

import android.view.View
import com.tencent.wemeet.uikit.theme.ThemeManager
import com.tencent.wemeet.uikit.loader.DrawableTarget

suspend fun View.loadPopBgDrawable(target: DrawableTarget) {

    val drawable = ThemeManager.getLoader()
        .loadNinePatchDrawable(context, PopoverLoader.getPopoverData().bgImage)
    if (drawable == null) {
        target.reset()
    } else {
        target.setDrawable(drawable)
    }
}
