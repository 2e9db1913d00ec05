/*
 * Sends an already built WeChat request directly on the calling thread and registers no callback
 * of its own.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.wemeet.sdk.base.BaseActivityHelper

internal fun WechatWebpageSharing.sendWithResThumb(req: SendMessageToWX.Req) {
    BaseActivityHelper.weChatApi.api.sendReq(req)
}
