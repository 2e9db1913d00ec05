/*
 * Result handler for WechatMiniProgramSharing. After logging the response, it calls the success
 * handler whatever errCode holds. The error handler runs only when the success handler throws, and
 * it receives the response's code and message. The finally block unregisters this handler in every
 * case.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.sharing.SharingException
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 处理微信拉起小程序回调
 * */
internal class WechatShareResultCallback(
    private val owner: WechatMiniProgramSharing
) : (BaseResp) -> Unit {
    override fun invoke(res: BaseResp) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "share callback: wechat code = ${res.errCode}, msg = ${res.errStr} ,type = ${res.type}", null, "unknown_file", "unknown_method", 0)

        try {
            owner.getOnSuccess()?.invoke()
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
            owner.getOnError()?.invoke(SharingException(owner, res.errCode, res.errStr))
        } finally {
            BaseActivityHelper.weChatApi.removeCallback(this)
        }
    }
}
