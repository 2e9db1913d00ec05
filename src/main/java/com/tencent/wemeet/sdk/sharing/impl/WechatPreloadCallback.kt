/*
 * One-shot handler for a mini program preload response. It logs the response and hands errCode and
 * errStr to the optional callback. Any exception that callback throws is logged instead of passed
 * on. In every case the handler then unregisters itself from the WeChat API holder.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 预加载微信小程序回调
 */
class WechatPreloadCallback(private val callback: ((Int, String) -> Unit)?) : (BaseResp) -> Unit {
    override fun invoke(res: BaseResp) {
        try {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "COMMAND_PRELOAD_MINI_PROGRAM, code = ${res.errCode}, msg = ${res.errStr} ,code = ${res.type}", null, "unknown_file", "unknown_method", 0)
            callback?.invoke(res.errCode, res.errStr)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, e, "unknown_file", "unknown_method", 0)
        } finally {
            BaseActivityHelper.weChatApi.removeCallback(this)
        }
    }
}
