/*
 * Handles the outcome of loading a snack bar background image. On success it applies the drawable,
 * and on failure it logs the image reference. Either way it runs and clears the view's pending
 * ready callback.
 */
package com.tencent.wemeet.uikit.widget.popup

import android.graphics.drawable.Drawable
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.DrawableTarget
import com.tencent.wemeet.uikit.loader.popup.SnackBarUiData

class SnackBarBgCallback(
    private val snackBarView: WMSnackBarView,
    private val snackBarData: SnackBarUiData
) : DrawableTarget {
    override fun reset() {
        LoggerHolder.log(1, LogTag.DEFAULT.name, "load snackBar bg failed:${snackBarData.bgImage}", null, "unknown_file", "unknown_method", 0)
        snackBarView.viewReadyCallback?.invoke()
        snackBarView.viewReadyCallback = null
    }

    override fun setDrawable(drawable: Drawable) {
        // The drawable goes on the snack bar view itself, not on an inner layout as in the popover
        // case.
        snackBarView.background = drawable
        snackBarView.viewReadyCallback?.invoke()
        snackBarView.viewReadyCallback = null
    }
}
