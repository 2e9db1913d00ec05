/*
 * Turns a WeChat BaseResp into a WechatRespWrapperCallback result, adding the mini program's
 * extMsg only for launch commands.
 */
package com.tencent.wemeet.sdk.base

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram

private class WechatResponseCallback(private val callback: WechatSdk.WechatRespWrapperCallback) :
    (BaseResp) -> Unit {
    override fun invoke(baseResp: BaseResp) {
        onWechatResponse(baseResp)
    }

    private fun onWechatResponse(baseResp: BaseResp) {
        var extMsg: String? = ""
        if (WechatSdk.isLaunchCommand(baseResp.type)) {
            extMsg = (baseResp as WXLaunchMiniProgram.Resp).extMsg
        }
        // A null extMsg is passed on as an empty string.
        callback.onResult(baseResp.type, baseResp.errCode, baseResp.errStr, extMsg.orEmpty())
    }
}
