/*
 * One-shot result handler for a WeChatImageSharing. ERR_OK calls the success handler. Any other
 * code becomes a SharingException with code 1 and the response's errStr, or an empty string when
 * errStr is null. The handler then unregisters itself.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.sharing.SharingException
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class WechatShareCallback(
    private val owner: WeChatImageSharing
) : (BaseResp) -> Unit {
    override fun invoke(res: BaseResp) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "share callback: we chat code = ${res.errCode}, msg = ${res.errStr} ,type = ${res.type}", null, "unknown_file", "unknown_method", 0)

        when (res.errCode) {
            BaseResp.ErrCode.ERR_OK -> owner.getOnSuccess()?.invoke()
            else -> owner.getOnError()?.invoke(SharingException(owner, 1, res.errStr ?: ""))
        }
        BaseActivityHelper.weChatApi.removeCallback(this)
    }
}
