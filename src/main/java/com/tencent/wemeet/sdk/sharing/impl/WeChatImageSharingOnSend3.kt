/*
 * Sends an already built message request through the shared WeChat API, with no install check or
 * callback.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.wemeet.sdk.base.BaseActivityHelper

internal fun WeChatImageSharingOnSend3(req: SendMessageToWX.Req) {
    BaseActivityHelper.weChatApi.api.sendReq(req)
}
