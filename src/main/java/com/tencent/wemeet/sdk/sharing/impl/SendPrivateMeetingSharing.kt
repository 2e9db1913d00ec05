/*
 * Sends the request built by the sharing base through the shared WeChat API. Failures are reported
 * through the (code, message) callback: 3 when WeChat is not installed, 4 when buildRequest yields
 * null. On the send path, the callback is wrapped in a WechatPreloadCallback.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal suspend fun sendPrivateMeetingSharing(wechatSharingBase:WechatPrivateMeetingSharingBase, callback: ((Int, String) -> Unit)?) {
    if (!wechatSharingBase.isWechatInstalled) {
        callback?.let {
            it(3, "app not installed")
        }
        return
    }
    LoggerHolder.e(
        LogTag.DEFAULT,
        "wxAppSupportAPI:${BaseActivityHelper.weChatApi.api.wxAppSupportAPI}"
    )
    LoggerHolder.e(
        LogTag.DEFAULT,
        "SUPPORTED_SEND_MINIPROGRAM_SECRET_MESSAGE:654315776"
    )
    val req: BaseReq? = wechatSharingBase.buildRequest()
    // The let block returns sendReq's result, so the elvis branch runs only when req is null; with
    // a null callback too, nothing happens.
    req?.let {
        BaseActivityHelper.weChatApi.addCallback(WechatPreloadCallback(callback))
        BaseActivityHelper.weChatApi.api.sendReq(it)
    } ?: callback?.let {
        it(
            4,
            "cloud record share error, WechatSdk not support"
        )
    }
}
