/*
 * Builds the WeChat request for sharing a private meeting and leaves the sending to the base
 * class's send. When supportsMiniProgramApi holds, it returns a secret mini program card for a
 * chat session. Otherwise it returns a direct mini program launch, or null when
 * needHandleOnLowVersion is false.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.text.TextUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 私密会议微信小程序分享
 *
 * @param activityId 活动 ID
 * @param meetingCode 会议号码
 * @param sharingInfo 分享信息
 * @param isPreview 是否预览版
 * @param needHandleOnLowVersion 在低版本微信上是否拉起小程序
 */
class WechatPrivateMeetingSharing(
    activityId: String?,
    private val meetingCode: String,
    sharingInfo: SharingParams?,
    private val isPreview: Boolean,
    private val needHandleOnLowVersion: Boolean = true
) : WechatPrivateMeetingSharingBase(activityId, sharingInfo) {

    override suspend fun buildRequest(): BaseReq? {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "needHandlePrivateShareOnLowVersion:$needHandleOnLowVersion", null, "unknown_file", "unknown_method", 0)

        val miniProgramType = if (isPreview) {
            WXMiniProgramObject.MINIPROGRAM_TYPE_PREVIEW
        } else {
            0
        }
        LoggerHolder.log(6, LogTag.DEFAULT.name, "isWeChatOpenSdkPreview:$isPreview miniProgramType：$miniProgramType", null, "unknown_file", "unknown_method", 0)

        if (supportsMiniProgramApi()) {
            val miniProgram = WXMiniProgramObject()
            miniProgram.userName = "YOUR_MINI_PROGRAM_USER_NAME"
            // With needHandleOnLowVersion set, the path is built from the meeting code; for
            // example, code 123 gives "pages/detail/detail?m=123&f=2". Otherwise the params' path
            // is used as is and may be null.
            if (needHandleOnLowVersion) {
                miniProgram.path = "pages/detail/detail?m=$meetingCode&f=2"
            } else {
                miniProgram.path = sharingInfo?.path
            }
            miniProgram.miniprogramType = miniProgramType
            miniProgram.webpageUrl = sharingInfo?.url
            // The card is always a secret message here, and the share ticket stays off unless an
            // activity id is present.
            miniProgram.isSecretMessage = true
            miniProgram.withShareTicket = false
            // 用于会议活动，从分享到打开带活动参数的小程序
            if (!TextUtils.isEmpty(activityId)) {
                miniProgram.withShareTicket = true
                miniProgram.putExtra("_wx_mini_program_key_activity_id", activityId)
            }

            val msg = WXMediaMessage(miniProgram).apply {
                title = sharingInfo?.title
                description = sharingInfo?.summary
                // Each text and thumb field is read through a null-checked chain, so a null
                // sharingInfo yields a card with null title, description and thumb data.
                thumbData = sharingInfo?.thumb?.getData()
            }

            val req = SendMessageToWX.Req()
            // The transaction is "miniProgram" followed by the current milliseconds; for example,
            // 1000 ms gives "miniProgram1000".
            req.transaction = generateTransaction("miniProgram")
            req.message = msg
            req.scene = SendMessageToWX.Req.WXSceneSession

            return req
        } else {
            // 低版本微信直接拉起小程序
            if (needHandleOnLowVersion) {
                val wxReq = WXLaunchMiniProgram.Req()
                wxReq.userName = "YOUR_MINI_PROGRAM_USER_NAME"
                // The direct launch uses the same meeting page but marks it with f=1.
                wxReq.path = "pages/detail/detail?m=$meetingCode&f=1"
                wxReq.miniprogramType = miniProgramType

                return wxReq
            }
        }

        // Reached only on the low-API branch when needHandleOnLowVersion is false.
        return null
    }

    companion object {
        /**
         * 是否支持小程序 API
         */
        fun supportsMiniProgramApi(): Boolean {
            // Reads the installed WeChat's wxAppSupportAPI on each call and compares it with
            // 0x27001100, the same value WechatMiniProgramSharing checks.
            return BaseActivityHelper.weChatApi.api.wxAppSupportAPI > 0x27001100
        }
    }
}
