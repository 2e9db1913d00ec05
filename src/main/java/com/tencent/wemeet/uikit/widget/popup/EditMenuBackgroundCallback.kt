/*
 * Receives the result of loading the edit menu's background image. On success it sets the image as
 * the frame container's background, and on failure it logs the image path. Either way it runs the
 * menu view's viewReadyCallback and then clears it.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.graphics.drawable.Drawable
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.DrawableTarget
import com.tencent.wemeet.uikit.loader.popup.EditMenuUiData

class EditMenuBackgroundCallback(
    private val menuView: WMEditMenuView,
    private val editMenuData: EditMenuUiData
) : DrawableTarget {
    override fun reset() {
        LoggerHolder.log(
            1, LogTag.DEFAULT.name, "load popup bg failed:${editMenuData.bgImagePath}", null,
            "unknown_file", "unknown_method", 0
        )
        menuView.viewReadyCallback?.invoke()
        // Clearing the callback after invoking it keeps a later load result from running it a
        // second time.
        menuView.viewReadyCallback = null
    }

    override fun setDrawable(drawable: Drawable) {
        menuView.binding.frameContainer.setBackground(drawable)
        menuView.viewReadyCallback?.invoke()
        menuView.viewReadyCallback = null
    }
}
