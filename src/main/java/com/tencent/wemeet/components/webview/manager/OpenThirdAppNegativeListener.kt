/*
 * Dialog negative-button action that only writes an empty log line; it holds no state, so one
 * shared instance serves every dialog.
 */
package com.tencent.wemeet.components.webview.manager

import android.content.DialogInterface
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class OpenThirdAppNegativeListener : (DialogInterface, Int) -> Unit {
    companion object {
        val instance = OpenThirdAppNegativeListener()
    }

    override fun invoke(dialog: DialogInterface, which: Int) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
    }
}
