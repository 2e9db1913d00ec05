/*
 * Sends a message through the shared WeWork API and turns the reply's error code into a success,
 * cancel or error call on the optional callback.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wework.api.model.BaseMessage
import com.tencent.wework.api.model.WWAuthMessage

object WeChatAuthHandler : BaseWXHandler() {
    override fun handleMessage(msg: BaseMessage, callback: WeWorkApiHolder.Callback?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, msg.toString(), null, "unknown_file", "unknown_method", 0)
        WeWorkApiHolder.api.sendMessage(msg) { notifyResult(callback, it) }
    }

    private fun notifyResult(callback: WeWorkApiHolder.Callback?, msg: BaseMessage?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, msg.toString(), null, "unknown_file", "unknown_method", 0)
        // Any reply that is not an auth response, null included, is logged and then dropped
        // without touching the callback.
        if (msg !is WWAuthMessage.Resp) return
        // Codes other than 0, 1 and 2 match no branch, so no callback runs.
        when(msg.errCode) {
            0 -> callback?.onSuccess()
            1 -> callback?.onCancel(msg.errMsg)
            2 -> callback?.onError(msg.errCode, msg.errMsg)
        }
    }
}
