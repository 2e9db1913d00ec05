package com.tencent.wemeet.sdk.base

import android.content.Context
import android.graphics.Bitmap
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPI

/**
 * The WeChat side of the activities: the shared API object with its response callbacks, mini
 * program launches, thumbnails and the result codes WeChat answers with. All of it goes through
 * WechatSdk.
 */
object BaseActivityHelper {

    val weChatApi = WeChatApi()

    class WeChatApi internal constructor() {
        val api: IWXAPI
            get() = WechatSdk.api

        /** The callback gets every WeChat response until removeCallback. */
        fun addCallback(callback: (BaseResp) -> Unit) {
            WechatSdk.addRespCallback(callback)
        }

        fun removeCallback(callback: (BaseResp) -> Unit): Boolean =
            WechatSdk.removeRespCallback(callback)
    }

    /** Opens a mini program of the given type (0 release, 1 test, 2 preview) under its user name. */
    fun openMiniProgram(context: Context, path: String, miniProgramType: Int, userName: String): Boolean =
        WechatSdk.launchMiniProgramByType(context, path, miniProgramType, userName)

    /** Opens the app's own mini program; isDebug asks for the preview version. */
    fun openMiniProgram(context: Context, path: String, isDebug: Boolean): Boolean =
        WechatSdk.launchMiniProgram(context, path, isDebug)

    fun bmpToByteArray(bitmap: Bitmap, needRecycle: Boolean): ByteArray =
        WechatSdk.bmpToByteArray(bitmap, needRecycle)

    /** The codes a share reports back to its caller, as WeChat gives them. */
    object ShareResultCode {
        fun successCode(): Int = WechatSdk.WechatErrorCode.errOk

        fun cancelCode(): Int = WechatSdk.WechatErrorCode.errUserCancel
    }

    enum class ErrorCode(val code: Int) {
        UNSUPPORTED(WechatSdk.WechatErrorCode.errUnsupport)
    }
}
