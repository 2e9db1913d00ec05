/*
 * Wraps the WeChat open SDK for the app: one IWXAPI is built when the companion is first used, and
 * helpers launch mini programs, build share messages with JPEG thumbnails and wrap them in send
 * requests. A caller builds a WXMediaMessage with a createMediaMessage helper, wraps it with
 * createSendRequest and passes it to api.sendReq. Response listeners are kept in respCallbacks,
 * added either as raw BaseResp functions or through WechatRespWrapperCallback, which flattens a
 * response into plain arguments. The mini-program launchers check whether WeChat is installed
 * first and show a toast instead of sending when it is missing.
 */
package com.tencent.wemeet.sdk.base

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.wemeet.sdk.BuildVariant
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.auth.AuthConstants
import com.tencent.wemeet.sdk.auth.R
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import java.io.ByteArrayOutputStream
import java.util.concurrent.CopyOnWriteArrayList

class WechatSdk {

    companion object {
        /**
         * The !! makes companion initialisation throw if the factory returns null.
         */
        val api: IWXAPI = WXAPIFactory.createWXAPI(
            AppContextHolder.application.applicationContext,
            AuthConstants.wechatAppId,
            true
        )!!

        private val eventHandler = WechatEventHandler()
        private val tag = LogTag.DEFAULT
        private val reqCallbacks: CopyOnWriteArrayList<((BaseReq) -> Unit)> = CopyOnWriteArrayList()
        /**
         * A copy-on-write list, so callbacks can be added or removed from any thread while the
         * list is being iterated, without locking.
         */
        private val respCallbacks: CopyOnWriteArrayList<((BaseResp) -> Unit)> = CopyOnWriteArrayList()

        /**
         * 检查微信是否已安装
         * @return true 微信已安装，false 微信未安装
         */
        val isWxAppInstalled: Boolean
            get() {
                return api.isWXAppInstalled
            }


        /**
         * 拉起微信唤起小程序
         *
         * @param dev 为 true 时打开预览版，发布版本中仍打开正式版
         */
        fun launchMiniProgram(
            context: Context, path: String, dev: Boolean,
            staticId:String = "YOUR_MINIPROGRAM_USERNAME",
        ): Boolean {
            Logger2.logDebug("WechatSdk: isWXAppInstalled: " + api.isWXAppInstalled)
            // When WeChat is missing, the user gets a toast and no request is sent.
            if (!api.isWXAppInstalled) {
                WmToast.makeText(context, R.string.wm_wechat_not_installed).show()
                return false
            }
            val req = WXLaunchMiniProgram.Req()
            // In publish-release builds, dev is downgraded to type 0 with a warning. In other
            // builds it opens type 2, and non-dev always opens type 0.
            if (dev) {
                req.miniprogramType = 2 // 预览版
                if (BuildVariant.isPublishRelease) {
                    Logger2.logWarn("use wrong type in release version!")
                    req.miniprogramType = 0 // 正式版
                }
            } else {
                req.miniprogramType = 0 // 正式版
            }

            req.userName = staticId
            req.path = path
            // Returns sendReq's own result, which only reports whether the request was handed off.
            val ret = api.sendReq(req)
            Logger2.logDebug("WechatSdk: ret: $ret")
            return ret
        }

        /**
         * 拉起微信唤起小程序
         *
         * @param type 小程序类型，只接受 0、1、2，其他值按 0 处理
         */
        fun launchMiniProgramByType(
            context: Context,
            path: String,
            type: Int,
            userName: String
        ): Boolean {
            Logger2.logDebug("WechatSdk: isWXAppInstalled: " + api.isWXAppInstalled)
            if (!api.isWXAppInstalled) {
                WmToast.makeText(context, R.string.wm_wechat_not_installed).show()
                return false
            }
            val req = WXLaunchMiniProgram.Req()
            // Example: type 5 becomes 0, while type 1 is passed through unchanged.
            val mType = if (type != 0 &&type != 1 && type != 2) {
                0
            } else {
                type
            }
            req.miniprogramType = mType
            req.userName = userName
            req.path = path
            val ret = api.sendReq(req)
            Logger2.logDebug("WechatSdk: ret: $ret")
            return ret
        }

        /**
         * 微信分享使用指定resId作为图标
         * @param title 分享的标题
         * @param message 分享的消息内容
         * @param mediaObject 多媒体数据
         * @param resId 作为缩略显示的图片
         */
        fun createMediaMessageFromResId(
            title: String, message: String,
            mediaObject: WXMediaMessage.IMediaObject, resId: Int
        ): WXMediaMessage {
            val msg = WXMediaMessage()
            msg.title = title
            msg.description = message
            msg.mediaObject = mediaObject
            // A null bitmap from decodeResource or any compression error is caught and logged. The
            // message is then returned without thumbData.
            try {
                msg.thumbData = bmpToByteArray(
                    BitmapFactory.decodeResource(
                        AppContextHolder.application.applicationContext
                            .resources, resId
                    ),
                    true
                )
            } catch (e: Exception) {
                Logger2.logError(e, "bmpToByteArray exception")
            }
            return msg
        }

        /**
         * 分享数据构造一个消息实例
         * @param title 分享的标题
         * @param message 分享的消息内容
         * @param mediaObject 多媒体数据
         * @param bitmap 作为缩略显示的图片
         */
        fun createMediaMessageFromBitmap(
            title: String, message: String,
            mediaObject: WXMediaMessage.IMediaObject, bitmap: Bitmap
        ): WXMediaMessage {
            val msg = WXMediaMessage()
            msg.title = title
            msg.description = message
            msg.mediaObject = mediaObject
            // Unlike the resource variant, this does not catch errors. It also recycles the
            // caller's bitmap, so that bitmap must not be used afterwards.
            msg.thumbData = bmpToByteArray(bitmap, true)
            return msg
        }

        /**
         * 创建发送指定消息的请求对象
         *
         * msg 多媒体数据
         * @param transaction 标识一个请求，用于唯一标识一个请求
         * @param scene 分享到朋友圈还是对话，WXSceneSession/WXSceneTimeline
         */
        fun createSendRequest(
            msg: WXMediaMessage, transaction: String, scene: Int
        ): SendMessageToWX.Req {
            val req = SendMessageToWX.Req()
            req.message = msg
            req.scene = scene
            // The transaction string comes back on the response and is passed to
            // WechatRespWrapperCallback.onResult as tag.
            req.transaction = transaction
            return req
        }

        /**
         * 添加请求消息响应回调
         */
        fun addRespCallback(callback: (BaseResp) -> Unit) {
            Logger2.logDebug("addRespCallback callback:$callback")
            respCallbacks.add(callback)
        }

        /**
         * 添加请求消息响应回调
         */
        fun addRespCallbackWrapper(callback: WechatRespWrapperCallback) {
            Logger2.logDebug("addRespCallback callback:$callback")
            // Stores the wrapper's innerCallback, so it can only be removed through
            // removeWrapperCallback with the same wrapper instance.
            respCallbacks.add(callback.innerCallback)
        }

        /**
         * 移除请求响应消息回调
         */
        fun removeRespCallback(callback: ((BaseResp) -> Unit)): Boolean {
            Logger2.logDebug("removeRespCallback callback:$callback")
            // Removes by equality, so the caller must pass the same function object that was
            // added.
            return respCallbacks.remove(callback)
        }

        fun removeWrapperCallback(callback: WechatRespWrapperCallback): Boolean {
            Logger2.logDebug("removeRespCallback callback:$callback")
            return respCallbacks.remove(callback.innerCallback)
        }

        /**
         * Compresses to JPEG at quality 100, then lowers the quality by 5 and recompresses while
         * the output exceeds 65536 bytes. The loop stops once quality reaches 0 (at most 20
         * retries: 95, 90, …, 0), so a very large image can still come out above 64 KB.
         */
        fun bmpToByteArray(bmp: Bitmap, needRecycle: Boolean): ByteArray {
            ByteArrayOutputStream().use { output ->
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, output)
                var quality = 100
                var bytes = output.toByteArray()
                // 缩略图不超过 64KB
                while (bytes.size > 65536 && quality >= 5) {
                    quality -= 5 // 每次减少5%质量
                    if (quality < 0) {
                        quality = 0
                    }
                    output.reset()
                    bmp.compress(Bitmap.CompressFormat.JPEG, quality, output)
                    bytes = output.toByteArray()
                }
                // Recycling happens after the final compression, so the returned bytes stay valid.
                if (needRecycle) {
                    bmp.recycle()
                }
                try {
                    output.close()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return bytes
            }
        }

        /**
         * Returns true for exactly one type value.
         */
        fun isLaunchCommand(type: Int): Boolean {
            return  type == 19
        }

        /**
         * Appends the epoch milliseconds with no separator. For example, "p?t=" becomes
         * "p?t=1700000000000".
         */
        fun appendTimestamp(path: String): String {
            return "${path}${System.currentTimeMillis()}"
        }
    }

    /**
     * Only 0, -2 and -5 are visible outside this object.
     */
    object WechatErrorCode {
        val errOk = 0   //  error ok
        private val errComm = -1
        val errUserCancel = -2
        private val errSentFailed = -3
        private val errAuthDenied = -4
        val errUnsupport = -5
        private val errBan = -6
    }

    /**
     * Adapts a raw BaseResp into onResult arguments, replacing a null errStr or transaction with
     * an empty string. innerCallback is created once per instance so that adding and removing it
     * match. Because the lambda only calls onResult when a response arrives, the abstract method
     * is never called during construction.
     */
    abstract class WechatRespWrapperCallback {

        abstract fun onResult(type: Int, code: Int, errMsg: String, tag: String)

        val innerCallback: ((BaseResp) -> Unit)

        init {
            innerCallback = { resp ->
                onResult(resp.type, resp.errCode, resp.errStr ?: "", resp.transaction ?: "")
            }
        }
    }

    class WechatEventHandler : IWXAPIEventHandler {
        override fun onReq(req: BaseReq?) {
        }

        override fun onResp(resp: BaseResp?) {
        }
    }
}
