/*
 * Turns a share request that arrives from JavaScript as an untyped map into a native share.
 * handleShare checks for the "channel", "type" and "data" keys and validates the first two. It
 * then dispatches by type to one of three paths: a web-page path whose sharing object ShareFactory
 * builds, a mini-program path using WechatMiniProgramSharing, or an image path whose params are
 * built asynchronously on the main coroutine scope. Results reach the caller only through the
 * optional ShareListener set by withListener, so it must be attached before handleShare is called.
 */
package com.tencent.wemeet.module.invite.factory

import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.tencent.wemeet.module.base.BaseModuleConfig
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.sharing.ImageBytes
import com.tencent.wemeet.sdk.sharing.MiniProgramSharingParams
import com.tencent.wemeet.sdk.sharing.SharingParams
import com.tencent.wemeet.sdk.sharing.impl.WechatMiniProgramSharing
import com.tencent.wemeet.sdk.sharing.thumb.Thumb
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class JsShareTool(val activity: AppCompatActivity) {
    /**
     * When this is null, launches and errors are dropped silently, because every path reaches it
     * through a safe call.
     */
    internal var listener: ShareListener? = null

    interface ShareListener {
        fun onFinished()
        fun onError(code: Int, errorMessage: String)
    }

    /**
     * Returns this so the caller can chain it straight into handleShare.
     */
    fun withListener(listener: ShareListener): JsShareTool {
        this.listener = listener
        return this
    }

    /**
     * A missing key only logs and returns, without calling the listener, while a bad channel or
     * type reports code 4. For example, channel "7" fails isValidChannel even though ShareFactory
     * maps 7, because only 1, 2, 3 and 10 are accepted here.
     */
    fun handleShare(arguments: Map<*, *>) {
        if (!arguments.containsKey("channel") || !arguments.containsKey("type") || !arguments.containsKey("data")) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "share params wrong", null, "unknown_file", "unknown_method", 0)
            return
        }
        val shareChannel = arguments["channel"] as String
        val shareType = arguments["type"] as String
        if (!this.isValidChannel(shareChannel)) {
            listener?.onError(4, "unsupported share channel: $shareChannel")
            LoggerHolder.log(6, LogTag.DEFAULT.name, "unsupported share channel: $shareChannel", null, "unknown_file", "unknown_method", 0)
            return
        }
        if (!this.isValidType(shareType)) {
            listener?.onError(4, "unsupported share type: $shareType")
            LoggerHolder.log(6, LogTag.DEFAULT.name, "unsupported share type: $shareType", null, "unknown_file", "unknown_method", 0)
            return
        }

        LoggerHolder.log(6, LogTag.DEFAULT.name, "share from js channel: $shareChannel type: $shareType", null, "unknown_file", "unknown_method", 0)

        // Both strings passed validation above, so toInt cannot throw here and the value always
        // matches one of the three branches.
        when (shareType.toInt()) {
            TYPE_WEB_PAGE -> shareWebPage(shareChannel, arguments)
            TYPE_MINI_APP -> shareMiniApp(arguments)
            TYPE_WE_CHAT_IMG -> shareWeChatImg(shareChannel, arguments)
        }

    }


    private fun shareWebPage(shareChannel: String, arguments: Map<*, *>) {
        val data = arguments["data"] as Map<*, *>
        val params = buildWebPageParams(data)
        if (params != null) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "on share send by JsShareTool", null, "unknown_file", "unknown_method", 0)
            // The channel already passed isValidChannel, so createShare receives 1, 2, 3 or 10 and
            // never reaches its throwing branch.
            val sharing = ShareFactory.createShare(shareChannel.toInt(), params)
            // onFinished fires when the external share is launched, not when the user completes
            // it.
            sharing.setOnLaunch { listener?.onFinished() }
            sharing.setOnError { listener?.onError(it.errorCode, it.detail) }
            sharing.share(activity)
        } else {
            listener?.onError(1, "get web page sharing params wrong")
        }
    }



    /**
     * Like the other types, this path reports launch and error through the listener; when building
     * the params fails, it reports error 1.
     */
    private fun shareWeChatImg(shareChannel: String, arguments: Map<*, *>) {
        // The channel was already validated as an integer, so toIntOrNull yields a non-null value
        // on this path.
        val channel = shareChannel.toIntOrNull()
        val content = arguments["data"] as Map<*, *>
        createWeChatImgSharingParams(channel, content, ShareWeChatImgCallback(shareChannel, this))
    }

    private fun createWeChatImgSharingParams(
        channel: Int?,
        data: Map<*, *>,
        callback: (SharingParams?) -> Unit
    ) {
        // Runs on the main coroutine scope, so the builder and its callback run on the main thread
        // and handleShare returns without waiting.
        MainScope().launch {
            CreateWeChatImgSharingParams(data, channel, this@JsShareTool, callback)()
        }
    }

    private fun isValidChannel(shareChannel: String): Boolean {
        // Non-numeric input such as "abc" makes toInt throw NumberFormatException, which is logged
        // and treated as an invalid channel.
        return try {
            // channels that can be requested from js
            when (shareChannel.toInt()) {
                1 -> true
                2 -> true
                3 -> true
                10 -> true
                else -> false
            }
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "is channel valid exception :$e", null, "unknown_file", "unknown_method", 0)
            false
        }
    }

    /**
     * Uses the same parsing rule as isValidChannel, so only "1", "2" and "3" pass.
     */
    private fun isValidType(shareType: String): Boolean {
        return try {
            when (shareType.toInt()) {
                TYPE_WEB_PAGE -> true
                TYPE_MINI_APP -> true
                TYPE_WE_CHAT_IMG -> true
                else -> false
            }
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "is type valid exception :$e", null, "unknown_file", "unknown_method", 0)
            false
        }
    }

    private fun buildWebPageParams(data: Map<*, *>): SharingParams? {
        // Every field is required. A missing key or a non-String value fails its cast and is
        // logged, and the null return becomes error 1 in shareWebPage.
        try {
            val webPageThumbUrl = data["image_url"] as String
            // The thumbnail comes from image_url, with the app logo resource passed alongside it.
            val thumb = Thumb(LOG_TAG, BaseModuleConfig.appLogoRes, webPageThumbUrl, "")
            return SharingParams(
                data["title"] as String,
                data["desc"] as String,
                data["share_url"] as String,
                thumb,
                activity.packageName,
                activity.getString(R.string.wm_wemeet_app_name),
                "",
                ""
            )
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "get Web Page Sharing Params wrong: $e", null, "unknown_file", "unknown_method", 0)
            return null
        }
    }


    private fun shareMiniApp(arguments: Map<*, *>) {
        val data = arguments["data"] as Map<*, *>
        val params = buildMiniAppParams(data)
        if (params != null) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "on share send by JsShareTool", null, "unknown_file", "unknown_method", 0)
            val sharing = WechatMiniProgramSharing(params)
            sharing.setOnLaunch { listener?.onFinished() }
            sharing.setOnError { listener?.onError(it.errorCode, it.detail) }
            sharing.share(activity)
        } else {
            listener?.onError(1, "get web page sharing params wrong")
        }
    }

    private fun buildMiniAppParams(data: Map<*, *>): MiniProgramSharingParams? {
        try {
            // is_secret_message, activity_id and path are optional and default to false, "" and
            // "". The remaining keys are required.
            val isSecretMessage = if (data.containsKey("is_secret_message")) {
                data["is_secret_message"] as Boolean
            } else {
                false
            }
            val activityId = if (data.containsKey("activity_id")) {
                data["activity_id"] as String
            } else {
                ""
            }
            val path = if (data.containsKey("path")) {
                data["path"] as String
            } else {
                ""
            }
            // thumb_data holds Base64 text. Malformed input makes decode throw
            // IllegalArgumentException, which is caught below, so the method returns null.
            val thumbBytes = Base64.decode(data["thumb_data"] as String, Base64.DEFAULT)
            val webPageUrl = data["web_page_url"] as String
            val title = data["title"] as String
            val desc = data["desc"] as String
            val thumb = ImageBytes(thumbBytes)
            // Unlike is_secret_message, this flag has no default, so a request without it yields
            // null params.
            val isWechatSdkPreview = data["is_wechat_sdk_preview"] as Boolean
            return MiniProgramSharingParams(
                webPageUrl,
                title,
                desc,
                isSecretMessage,
                activityId,
                thumb,
                isWechatSdkPreview,
                path
            )
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "params for mini program wrong: $e", null, "unknown_file", "unknown_method", 0)
            return null
        }
    }

    /**
     * The type codes match the strings sent in "type", and LOG_TAG is passed to Thumb.
     */
    companion object {
        private const val TYPE_WEB_PAGE: Int = 1
        private const val TYPE_MINI_APP: Int = 2
        private const val TYPE_WE_CHAT_IMG: Int = 3
        private const val LOG_TAG: String = "JsShareTool"
    }
}
