/*
 * Shares a mini program through WeChat and picks the request by the installed WeChat's
 * wxAppSupportAPI. Above 0x27001100 it sends a mini program card to a chat session; otherwise it
 * launches the mini program directly. Both branches register the shared WechatShareResultCallback
 * before sendReq, so the reply reaches this object's handlers. The preview flag picks the mini
 * program type for either request.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.wemeet.sdk.auth.R
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.sharing.MiniProgramSharingParams
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 通过微信分享小程序。
 */
class WechatMiniProgramSharing(
    private val sharingInfo: MiniProgramSharingParams
) : Sharing() {

    override fun isAvailable(context: Context): Boolean {
        return BaseActivityHelper.weChatApi.api.isWXAppInstalled
    }

    override fun getRequestCode(): Int {
        return R.string.wm_wechat_not_installed
    }

    override fun launch(activity: Activity) {
        // isWeChatOpenSdkPreview selects the preview type; in any other case both request kinds
        // get type 0.
        val miniProgramType: Int = if (sharingInfo.isWeChatOpenSdkPreview) {
            WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
        } else {
            0
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "miniProgramType：$miniProgramType", null, "unknown_file", "unknown_method", 0)

        if (BaseActivityHelper.weChatApi.api.wxAppSupportAPI > 0x27001100) {
            val miniProgram = WXMiniProgramObject()
            miniProgram.userName = "YOUR_MINI_PROGRAM_USER_NAME"

            val path = sharingInfo.path
            if (!path.isNullOrBlank()) {
                // The f marker is added as a query parameter: "pages/a" becomes "pages/a?f=2", and
                // "pages/a?x=1" becomes "pages/a?x=1&f=2". A null or blank path leaves the
                // object's path unset.
                miniProgram.path = path + if (path.contains("?")) "&f=2" else "?f=2"
            }

            miniProgram.miniprogramType = miniProgramType
            miniProgram.webpageUrl = sharingInfo.webPageUrl
            miniProgram.isSecretMessage = sharingInfo.isSecretMessage
            // A share ticket is requested only when activityId is non-empty, and the same id then
            // rides along as an extra.
            miniProgram.withShareTicket = !TextUtils.isEmpty(sharingInfo.activityId)
            if (!TextUtils.isEmpty(sharingInfo.activityId)) {
                miniProgram.putExtra("_wx_mini_program_key_activity_id", sharingInfo.activityId)
            }

            val msg = WXMediaMessage(miniProgram)
            msg.title = sharingInfo.title
            msg.description = sharingInfo.desc
            // thumbData is left unset when the cover image has no bytes.
            sharingInfo.coverImage.imageBytes?.also { msg.thumbData = it }

            val req = SendMessageToWX.Req()
            // The transaction is the current time in milliseconds as a string.
            req.transaction = System.currentTimeMillis().toString()
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession
            BaseActivityHelper.weChatApi.addCallback(callback)
            BaseActivityHelper.weChatApi.api.sendReq(req)
        } else {
            // 低版本微信直接拉起小程序
            BaseActivityHelper.weChatApi.addCallback(callback)
            val wxReq = WXLaunchMiniProgram.Req()
            wxReq.userName = "YOUR_MINI_PROGRAM_USER_NAME"

            val path = sharingInfo.path
            if (!path.isNullOrBlank()) {
                // The direct launch marks its path with f=1 instead of f=2, using the same ? or &
                // rule.
                wxReq.path = path + if (path.contains("?")) "&f=1" else "?f=1"
            }

            wxReq.miniprogramType = miniProgramType
            BaseActivityHelper.weChatApi.api.sendReq(wxReq)
        }
    }

    /**
     * 拉起微信小程序回调
     * */
    private val callback = WechatShareResultCallback(this)

    companion object
}
