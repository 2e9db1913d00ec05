/*
 * Bridges a WeChat send response to the handlers of a WechatWebpageSharing. It logs the code,
 * message and type, then calls the success handler. The error handler fires only if that handler
 * throws, and it carries the response's code and message. The finally block unregisters this
 * callback from the WeChat API in every case.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.sharing.SharingException
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class WechatSendCallback(
    private val webpageSharing: WechatWebpageSharing
) : (BaseResp) -> Unit {


    fun onResponse(resp: BaseResp) {
        LoggerHolder.d(
            LogTag.DEFAULT,
            "share callback: wechat code = ${resp.errCode}, msg = ${resp.errStr} ,type = ${resp.type}"
        )
        try {
            webpageSharing.getOnSuccess()?.invoke()
        } catch (e: Exception) {
            LoggerHolder.e(LogTag.DEFAULT, e)
            webpageSharing.getOnError()?.invoke(
                SharingException(
                    webpageSharing,
                    resp.errCode,
                    resp.errStr
                )
            )
        } finally {
            BaseActivityHelper.weChatApi.removeCallback(this)
        }
    }

    /**
     * Lets the instance be registered as a plain function type while keeping the logic in
     * onResponse.
     */
    override fun invoke(resp: BaseResp) {
        onResponse(resp)
    }
}
