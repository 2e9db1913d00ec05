/*
 * Sets up a non-cancelable dialog that asks before opening the given URL in another app.
 * Confirming starts an ACTION_VIEW intent for the parsed URL from the stored activity. Declining
 * only writes a log entry.
 */
package com.tencent.wemeet.components.webcore.view

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.tencent.wemeet.components.webcore.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.uikit.dialog.WmDialog
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ThirdAppDialogConfigurer(
    private val activity: Activity,
    private val url: String
) : (WmDialog) -> Unit {

    fun configureDialog(dialog: WmDialog) {
        // The title resource is formatted with the app name from AppContextHolder as its argument.
        dialog.title(
            activity.getString(
                R.string.wm_webview_open_third_app_dialog_title,
                AppContextHolder.instance.getAppName()
            )
        )
        // With cancel turned off, the two buttons are the intended way to leave the dialog.
        dialog.setCancelable(false)
        dialog.positiveBtn(activity.getString(R.string.wm_webview_open_third_app_dialog_pos_btn)) { dlg, _ ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            val intent = Intent(Intent.ACTION_VIEW)
            intent.data = Uri.parse(url)
            activity.startActivity(intent)
        }
        dialog.negativeBtn(activity.getString(R.string.wm_webview_open_third_app_dialog_neg_btn)) { dlg, _ ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        }
    }

    override fun invoke(dialog: WmDialog) {
        configureDialog(dialog)
    }
}
