/*
 * Shares an image to WeChat. launch picks how the image is carried and builds an 80dp-wide
 * thumbnail. It wraps both in a media message with a timestamped transaction and the request's
 * scene, registers WechatShareCallback, then sends the request off the calling thread.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.WXImageObject
import com.tencent.wemeet.sdk.auth.R
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.base.WechatSdk
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class WeChatImageSharing(
    private val request: SharingParams
) : Sharing() {
    private val listener = WechatShareCallback(this)
    override fun getRequestCode(): Int {
        return R.string.wm_wechat_not_installed
    }

    override fun isAvailable(context: Context): Boolean {
        return BaseActivityHelper.weChatApi.api.isWXAppInstalled
    }

    override fun launch(activity: Activity) {
        // Without a bitmap nothing is sent and no callback is registered.
        val bitmap = request.bitmap ?: return
        val helper = BaseActivityHelper

        // A WeChat API level at or above 0x27000D00 gets the image as a file path; lower levels
        // get the bitmap itself.
        val imageObject = if (helper.weChatApi.api.wxAppSupportAPI >= 0x27000D00) {
            WXImageObject().apply {
                imagePath = request.url
                LoggerHolder.log(6, LogTag.DEFAULT.name, "wechat share image use file", null, "unknown_file", "unknown_method", 0)
            }
        } else {
            WXImageObject(request.bitmap).apply {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "wechat share image use bitmap", null, "unknown_file", "unknown_method", 0)
            }
        }

        val thumbMaxWidth = DensityUtil.dp2px(80f)
        // Keeps the aspect ratio: if 80dp is 240px, a 1080x1920 bitmap gives (240/1080)*1920 =
        // 426.67, which truncates to 426.
        val thumbHeight = ((thumbMaxWidth.toFloat() / bitmap.width) * bitmap.height).toInt()
        val thumb = Bitmap.createScaledBitmap(
            bitmap, thumbMaxWidth, thumbHeight, true
        )
        val media = WechatSdk.createMediaMessageFromBitmap(request.title, request.summary, imageObject, thumb)
        val req = WechatSdk.createSendRequest(media, WechatSdk.appendTimestamp("img"), request.scene)
        // Registered before sending so the reply is routed to this share.
        helper.weChatApi.addCallback(listener)

        GlobalScope.launch(Dispatchers.Default) { BaseActivityHelper.weChatApi.api.sendReq(req) }
    }

    companion object
}
