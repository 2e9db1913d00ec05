/*
 * Completion callback for a web page share: it calls onFinished on the current listener, clears it
 * so a second result is not reported, and logs.
 */
package com.tencent.wemeet.module.invite.factory

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class ShareWebPageComplete(private val tool: JsShareTool) : () -> Unit {
    override fun invoke() {
        tool.listener?.onFinished()
        tool.listener = null
        LoggerHolder.log(6, LogTag.DEFAULT.name, "on share onComplete", null, "unknown_file", "unknown_method", 0)
    }
}
