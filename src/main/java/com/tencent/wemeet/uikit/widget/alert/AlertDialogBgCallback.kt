/*
 * Applies a loaded image as the alert dialog's background, or logs the failed image on reset.
 * Either way it then runs the dialog view's pending ready action once.
 */
package com.tencent.wemeet.uikit.widget.alert

import android.graphics.drawable.Drawable

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.loader.DrawableTarget
import com.tencent.wemeet.uikit.loader.dialog.AlertDialogUiData

class AlertDialogBgCallback(
    private val dialogView: WMAlertDialogView,
    private val uiData: AlertDialogUiData
) : DrawableTarget {

    override fun reset() {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(1, tag.name, "load alertDialog bg failed:${uiData.bgImage}", null, "unknown_file", "unknown_method", 0)
        // The action runs on success and on failure alike, so the dialog is released even without
        // its image. Nulling it afterwards stops a second callback from running it again.
        dialogView.postReadyAction?.invoke()
        dialogView.postReadyAction = null
    }

    override fun setDrawable(drawable: Drawable) {
        dialogView.background = drawable
        dialogView.postReadyAction?.invoke()
        dialogView.postReadyAction = null
    }
}
