/*
 * Shares a web page link card through WeChat, to the scene given by the overridable scene
 * property. Construction trims the title and summary in place. launch picks the thumb source from
 * the thumb's priority. Each path ends in one of two senders, one using the resource thumb and one
 * using a bitmap thumb; both register the shared WechatSendCallback and send the request on a
 * background coroutine. Local and remote thumb failures fall back to the resource thumb.
 */
package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.wemeet.sdk.auth.R
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.base.WechatSdk
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wemeet.sdk.util.RemoteThumbLoader
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

open class WechatWebpageSharing(private val sharing: SharingParams) : Sharing() {
    /**
     * Runs at construction, so every later send uses the trimmed fields. It writes back into the
     * SharingParams object the caller passed in.
     */
    init {
        truncateFields()
    }

    override fun getRequestCode(): Int {
        return R.string.wm_wechat_not_installed
    }

    private fun truncateFields() {
        // A 200-char title becomes its first 170 chars, and a 400-char summary keeps its first
        // 340. Lengths count UTF-16 units, as String.length does.
        if (sharing.title.length > MAX_TITLE_LENGTH) {
            sharing.title = sharing.title.substring(0, MAX_TITLE_LENGTH)
        }
        if (sharing.summary.length > MAX_SUMMARY_LENGTH) {
            sharing.summary = sharing.summary.substring(0, MAX_SUMMARY_LENGTH)
        }
    }

    /**
     * One instance serves this sharing and is registered again on each send; WechatSendCallback is
     * given this object.
     */
    private val callback: WechatSendCallback = WechatSendCallback(this)

    override fun isAvailable(context: Context): Boolean {
        val api = BaseActivityHelper.weChatApi.api
        return api.isWXAppInstalled
    }

    override fun launch(activity: Activity) {
        val thumbPriority = sharing.thumb.getPriority()
        when (thumbPriority) {
            Thumb.ThumbPriority.USE_REMOTE_URL -> {
                val remoteUrl = sharing.thumb.remoteUrl
                // A null remote URL under this priority sends nothing, so no handler runs.
                if (remoteUrl != null) {
                    downloadRemoteThumb(remoteUrl)
                }
            }

            Thumb.ThumbPriority.USE_LOCAL_PATH -> {
                loadLocalThumb()
            }

            Thumb.ThumbPriority.USE_DEFAULT_RES -> {
                sendWithResThumb()
            }
        }
    }

    private fun loadLocalThumb() {
        // The bitmap arrives through LocalThumbCallback, which sends it or falls back to the
        // resource thumb.
        sharing.thumb.getThumbBitmapViaPath(LocalThumbCallback())
    }

    private fun downloadRemoteThumb(remoteUrl: String) {
        // RemoteThumbCallback sends with the downloaded bitmap on success and with the resource
        // thumb on failure.
        RemoteThumbLoader.load(
            RemoteThumbLoader.ThumbRequest(remoteUrl),
            RemoteThumbCallback()
        )
    }

    private fun sendWithResThumb() {
        val content = WXWebpageObject()
        content.webpageUrl = sharing.url

        val api = BaseActivityHelper.weChatApi

        // The message's thumb comes from the thumb's default resource id.
        val message = WechatSdk.createMediaMessageFromResId(
            title = sharing.title,
            message = sharing.summary,
            mediaObject = content,
            resId = sharing.thumb.getDefaultRes()
        )

        val request = WechatSdk.createSendRequest(
            msg = message,
            transaction = WechatSdk.appendTimestamp("webpage"),
            scene = scene
        )

        // Registered before the request goes out, so the reply can reach this sharing's handlers.
        api.addCallback(callback)

        try {
            // sendReq runs on Dispatchers.Default in GlobalScope, so it is not tied to the
            // activity, and launch returns before the request is sent.
            GlobalScope.launch(Dispatchers.Default) {
                BaseActivityHelper.weChatApi.api.sendReq(request)
            }
        }catch (e:Exception){
            e.printStackTrace()
            LoggerHolder.d(LogTag.DEFAULT,"sharing occur an exception")
        }

    }

    /**
     * Subclasses override this to target another WeChat scene; the default is a chat session. Both
     * senders read it when they build their request.
     */
    open val scene: Int
        get() = SendMessageToWX.Req.WXSceneSession

    /**
     * Despite its name, this also sends local thumbs, because LocalThumbCallback passes its bitmap
     * here.
     */
    private fun sendWithRemoteThumb(thumb: Bitmap) {
        val content = WXWebpageObject()
        content.webpageUrl = sharing.url

        val api = BaseActivityHelper.weChatApi

        val message = WechatSdk.createMediaMessageFromBitmap(
            title = sharing.title,
            message = sharing.summary,
            mediaObject = content,
            bitmap = thumb
        )

        val request = WechatSdk.createSendRequest(
            msg = message,
            transaction = WechatSdk.appendTimestamp("webpage"),
            scene = scene
        )

        api.addCallback(callback)

        GlobalScope.launch(Dispatchers.Default) {
            BaseActivityHelper.weChatApi.api.sendReq(request)
        }
    }

    /**
     * 通过微信分享小程序卡片。
     *
     * The card form of this share (the other version of launch): the page goes out as a mini
     * program card with the default thumb. Unlike the webpage paths, no callback is registered, so
     * no result handler of this Sharing is invoked.
     */
    private fun launchMiniProgramCard() {
        val wxMinApp = WXMiniProgramObject()
        wxMinApp.userName = "YOUR_MINI_PROGRAM_USER_NAME"
        wxMinApp.path = sharing.path
        wxMinApp.webpageUrl = sharing.url
        wxMinApp.miniprogramType = 0

        val msg = WXMediaMessage(wxMinApp)
        msg.title = sharing.title
        msg.description = sharing.summary

        val weChatApi = BaseActivityHelper.weChatApi
        val req = WechatSdk.createSendRequest(
            WechatSdk.createMediaMessageFromResId(sharing.title, sharing.summary, wxMinApp, sharing.thumb.getDefaultRes()),
            WechatSdk.appendTimestamp("webpage"),
            SendMessageToWX.Req.WXSceneSession,
        )
        weChatApi.api.sendReq(req)
    }

    private inner class LocalThumbCallback : Thumb.ThumbCallback<Bitmap?> {
        override fun onResult(result: Bitmap?) {
            val thumb = result
            // A null local thumb falls back to the default resource thumb.
            if (thumb == null){
                sendWithResThumb()
                return
            }
            sendWithRemoteThumb(thumb)
        }
    }

    /**
     * Called by RemoteThumbLoader; neither outcome uses the request argument.
     */
    private inner class RemoteThumbCallback : RemoteThumbLoader.ThumbCallback() {
        override fun onSuccess(request: RemoteThumbLoader.ThumbRequest, thumb: Bitmap) {
            LoggerHolder.d(LogTag.DEFAULT,"share with remote thumb download thumb success")
            sendWithRemoteThumb(thumb)
        }

        override fun onFailure(request: RemoteThumbLoader.ThumbRequest, e: Exception) {
            LoggerHolder.d(LogTag.DEFAULT,"share with remote thumb download thumb fail")
            sendWithResThumb()
        }
    }

    companion object {
        /**
         * Caps applied by truncateFields at construction, counted in chars.
         */
        private const val MAX_TITLE_LENGTH = 170
        private const val MAX_SUMMARY_LENGTH = 340
    }
}
