package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.Context
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.wemeet.sdk.auth.R
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams

/**
 * 通过微信分享小程序卡片。
 */
open class WechatWebpageSharing constructor(private val sharingInfo: SharingParams) : Sharing() {

    override fun isAvailable(context: Context): Boolean {
        return BaseActivityHelper.weChatApi.api.isWXAppInstalled
    }

    override fun getRequestCode(): Int {
        return R.string.wm_wechat_not_installed
    }

    override fun launch(activity: Activity) {
        val wxMinApp = WXMiniProgramObject()
        wxMinApp.userName = "YOUR_MINI_PROGRAM_USER_NAME"
        wxMinApp.path = sharingInfo.path
        wxMinApp.webpageUrl = sharingInfo.url
        // Type 0 is fixed here, so this sharing never targets a preview build.
        wxMinApp.miniprogramType = 0

        // This message object is never sent; the request below builds its own message from the
        // same fields.
        val msg = WXMediaMessage(wxMinApp)
        msg.title = sharingInfo.title
        msg.description = sharingInfo.summary

        val weChatApi = BaseActivityHelper.weChatApi
        // Unlike the other WeChat sharings, no callback is registered, so no result handler of
        // this Sharing is invoked.
        val req = weChatApi.createRequest(
            weChatApi.createMessage(sharingInfo.title, sharingInfo.summary, wxMinApp, sharingInfo.thumb.toBytes()),
            weChatApi.createTransaction("webpage"),
            SendMessageToWX.Req.WXSceneSession,
        )
        weChatApi.api.sendReq(req)
    }
}
