/*
 * Builds a WeChat request that shares the meeting link as a secret web page message to a chat
 * session. It returns null when the installed WeChat API level is too old. The activity id rides
 * along as an extra on the page object. The message is then built on the IO dispatcher and wrapped
 * in a send request.
 */
package com.tencent.wemeet.sdk.sharing.impl

import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.sharing.SharingParams
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class WechatPrivateMeetingSharingWebPage(activityId: String?, sharing: SharingParams?) :
    WechatPrivateMeetingSharingBase(activityId, sharing) {

    override suspend fun buildRequest(): BaseReq? {
        // Checked first, so an old client never gets a request or the IO work.
        if (!isSupported()) return null
        val wxWebpageObject = WXWebpageObject().apply {
            isSecretMessage = true
            webpageUrl = sharingInfo?.url
            putExtra("activity_id", activityId)
        }
        // The suspend call resumes with the built message before the request is assembled.
        val msg = withContext(Dispatchers.IO) {
            makeWebpageMessage(wxWebpageObject,this@WechatPrivateMeetingSharingWebPage)
        }
        return SendMessageToWX.Req().apply {
            transaction = generateTransaction("webpage")
            scene = SendMessageToWX.Req.WXSceneSession
            this.message = msg
        }
    }

    companion object {
        // secret web page messages need a WeChat API level above this value
        fun isSupported(): Boolean {
            val api = BaseActivityHelper.weChatApi.api
            return api.wxAppSupportAPI > 671090432
        }
    }
}
