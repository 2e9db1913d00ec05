/*
 * Shows a short success toast through the app-wide context, then logs the finished share together
 * with the action code given at construction. It takes no arguments, so it can be passed wherever
 * a () -> Unit is expected.
 */
package com.tencent.wemeet.components.webview.view

import android.widget.Toast
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ShareCompleteCallback(private val action: Int) : () -> Unit {
    override fun invoke() {
        WmToast.makeToast(
            AppContextHolder.getContext(), R.string.wm_meeting_sharing_success, Toast.LENGTH_SHORT
        ).show()
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "share COMPLETE for action : $action",
            null, "unknown_file", "unknown_method", 0
        )
    }
}
