package com.tencent.wemeet.sdk.sharing.impl

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.wemeet.sdk.auth.R
import com.tencent.wemeet.sdk.base.BaseActivityHelper
import com.tencent.wemeet.sdk.sharing.Sharing
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wemeet.sdk.util.ImageDownloader
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Title and summary are cut in the constructor, so every send path sees the limited values.
 */
open class WechatWebpageSharing(private val sharing: SharingParams) : Sharing() {
    init {
        truncateFields()
    }

    override val requestCode: Int
        get() = R.string.wm_wechat_not_installed

    /**
     * Writes the shortened strings back into the shared SharingParams object, so the caller's copy
     * changes too. E.g. a 200 character title keeps its first 170.
     */
    private fun truncateFields() {
        if (sharing.title.length > MAX_TITLE_LENGTH) {
            sharing.title = sharing.title.substring(0, MAX_TITLE_LENGTH)
        }
        if (sharing.summary.length > MAX_SUMMARY_LENGTH) {
            sharing.summary = sharing.summary.substring(0, MAX_SUMMARY_LENGTH)
        }
    }

    private val callback: WechatSendCallback = WechatSendCallback(this)

    override fun isAvailable(context: Context): Boolean {
        val api = BaseActivityHelper.weChatApi.api
        return api.isWXAppInstalled
    }

    override fun launch(activity: Activity) {
        // Each priority branch ends in exactly one send, except a remote URL priority with a null
        // URL, which sends nothing.
        val thumbPriority = sharing.thumb.priority
        when (thumbPriority) {
            Thumb.ThumbPriority.USE_REMOTE_URL -> {
                val remoteUrl = sharing.thumb.remoteUrl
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
        sharing.thumb.load(LocalThumbCallback())
    }

    private fun downloadRemoteThumb(remoteUrl: String) {
        ImageDownloader.download(
            ImageDownloader.Request(remoteUrl),
            RemoteThumbCallback()
        )
    }

    /**
     * Uses the default bitmap from Thumb; also the fallback when a remote thumb download fails.
     */
    private fun sendWithResThumb() {
        val content = WXWebpageObject()
        content.webpageUrl = sharing.url

        val api = BaseActivityHelper.weChatApi

        val message = api.newMediaMessage(
            title = sharing.title,
            description = sharing.summary,
            mediaContent = content,
            thumbBitmap = sharing.thumb.defaultBitmap
        )

        val request = api.newRequest(
            message = message,
            transaction = api.newTransaction("webpage"),
            scene = scene
        )

        // Registered before sending so the response can reach the callback; the callback
        // unregisters itself after one response.
        api.registerCallback(callback)

        try {
            // The try only covers starting the coroutine; an exception thrown inside sendReq is
            // not caught here.
            GlobalScope.launch(Dispatchers.Default) {
                BaseActivityHelper.weChatApi.api.sendReq(request)
            }
        }catch (e:Exception){
            e.printStackTrace()
            LoggerHolder.d(LogTag.DEFAULT,"sharing occur an exception")
        }

    }

    /**
     * Subclasses override this to pick a different WeChat scene; both send paths read it.
     */
    open val scene: Int
        get() = SendMessageToWX.Req.WXSceneSession

    /**
     * Used for both downloaded and locally loaded bitmaps, despite the name.
     */
    private fun sendWithRemoteThumb(thumb: Bitmap) {
        val content = WXWebpageObject()
        content.webpageUrl = sharing.url

        val api = BaseActivityHelper.weChatApi

        val message = api.newMediaMessage(
            title = sharing.title,
            description = sharing.summary,
            mediaContent = content,
            thumbBitmap = thumb
        )

        val request = api.newRequest(
            message = message,
            transaction = api.newTransaction("webpage"),
            scene = scene
        )

        api.registerCallback(callback)

        GlobalScope.launch(Dispatchers.Default) {
            BaseActivityHelper.weChatApi.api.sendReq(request)
        }
    }

    private inner class LocalThumbCallback : Thumb.ThumbCallback<Bitmap?> {
        override fun onThumbLoaded(thumb: Bitmap?) {
            // A null local thumb ends the share silently, with no default thumb fallback and no
            // callback.
            if (thumb == null){
                return
            }
            sendWithRemoteThumb(thumb)
        }
    }

    private inner class RemoteThumbCallback : ImageDownloader.DownloadCallback() {
        override fun onSuccess(request: ImageDownloader.Request, thumb: Bitmap) {
            LoggerHolder.d(LogTag.DEFAULT,"share with remote thumb download thumb success")
            sendWithRemoteThumb(thumb)
        }

        /**
         * A failed download still shares, using the default resource thumb.
         */
        override fun onFailure(request: ImageDownloader.Request, e: Exception) {
            LoggerHolder.d(LogTag.DEFAULT,"share with remote thumb download thumb fail")
            sendWithResThumb()
        }
    }

    companion object {
        private const val MAX_TITLE_LENGTH = 170
        private const val MAX_SUMMARY_LENGTH = 340
    }
}
