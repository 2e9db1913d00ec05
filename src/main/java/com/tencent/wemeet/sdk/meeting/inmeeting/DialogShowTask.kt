/*
 * Shows the wrapped dialog when run, logging its string form first; the CantBackToast is only
 * handed on to TargetRunnable.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.app.Dialog
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class DialogShowTask(private val dialog: Dialog, toast: CantBackToast): TargetRunnable(toast) {

    override fun run() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "show dialog $dialog", null, "unknown_file", "unknown_method", 0)
        dialog.show()
    }

}
