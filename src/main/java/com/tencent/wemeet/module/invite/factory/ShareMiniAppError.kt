/*
 * Error callback for a mini-program share: it forwards the error code and detail to the listener,
 * clears it so no later result is reported, and logs the error.
 */
package com.tencent.wemeet.module.invite.factory

import android.widget.Toast
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.sharing.SharingException
import com.tencent.wemeet.sdk.sharing.impl.WechatMiniProgramSharing
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ShareMiniAppError(
    private val tool: JsShareTool,
    private val toastProvider: WechatMiniProgramSharing
) : (SharingException) -> Unit {
    override fun invoke(error: SharingException) {
        tool.listener?.onError(error.errorCode, error.detail)
        tool.listener = null
        LoggerHolder.log(
            3, LogTag.DEFAULT.name, "on share errorCallback :" + error.errorCode + ", " + error.detail,
            null, "unknown_file", "unknown_method", 0
        )
        // error code 3 shows the sharer's toast, if it has one
        if (error.errorCode == 3
            && toastProvider.getRequestCode() > 0
        ) {
            // The request code is passed as a string resource id to Toast.makeText, so it must
            // name a string; the > 0 check skips sharers that have none.
            Toast.makeText(AppContextHolder.instance.get(), toastProvider.getRequestCode(), Toast.LENGTH_SHORT).show()
        }
    }
}
