/*
 * Receives the result of building sharing params and runs the share. Null params report error 1 to
 * the listener. Otherwise the numeric share type picks a sharer, whose launch and error hooks each
 * report to the listener and then clear it. The share is then started on the tool's activity.
 */
package com.tencent.wemeet.module.invite.factory

import android.widget.Toast
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ShareWeChatImgCallback(
    private val shareTypeText: String,
    private val tool: JsShareTool
) : (SharingParams?) -> Unit {
    override fun invoke(params: SharingParams?) {
        if (params == null) {
            tool.listener?.onError(1, "get web page sharing params wrong")
            return
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on share send by JsShareTool", null, "unknown_file", "unknown_method", 0)
        // shareTypeText must hold an integer, since toInt throws otherwise; an unknown type gives
        // null, and nothing is shared or reported here.
        val sharer = SharingFactory.createSharer(
            shareTypeText.toInt(), params
        )
        if (sharer != null) {
            sharer.setOnLaunch {
                tool.listener?.onFinished()
                tool.listener = null
                LoggerHolder.log(6, LogTag.DEFAULT.name, "on share onComplete", null, "unknown_file", "unknown_method", 0)
            }
            sharer.setOnError { error ->
                tool.listener?.onError(error.errorCode, error.detail)
                tool.listener = null
                LoggerHolder.log(
                    3, LogTag.DEFAULT.name, "on share errorCallback :" + error.errorCode + ", " + error.detail,
                    null, "unknown_file", "unknown_method", 0
                )
                // error code 3 shows the sharer's toast, if it has one
                if (error.errorCode == 3
                    && sharer.getRequestCode() > 0
                ) {
                    Toast.makeText(AppContextHolder.instance.get(), sharer.getRequestCode(), Toast.LENGTH_SHORT).show()
                }
            }
            // The hooks are set before share, so that a launch or error raised during the call
            // still reaches the listener.
            sharer.share(tool.activity)
        }
    }
}
