/*
 * Wraps the ShareUtil library so screens can share web links or images to QQ, WeChat chats and
 * WeChat Moments, plus a WeChat mini program card. Each public share method first checks that the
 * target app is installed. If it is not, the method shows a toast and returns; otherwise it hands
 * a platform code to one of two private innerShare overloads. Those overloads choose a ShareUtil
 * call by whether imageUrl is a String or a Bitmap, and wrap the caller's success lambda in a
 * ShareListener. Both install checks read their app ids from ShareManager.CONFIG.
 */
package oblavio.com.education.utils

import android.content.Context
import android.graphics.Bitmap
import android.text.TextUtils
import com.github.library.utils.ext.toast
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import me.shaohui.shareutil.ShareManager
import me.shaohui.shareutil.ShareUtil
import me.shaohui.shareutil.share.ShareListener
import oblavio.com.education.R
import java.util.Locale

object ThirdShareUtil {
    /**
     * 分享到QQ
     */
    fun shareQQ(context: Context, title: String, subTitle: String, targetUrl: String, imageUrl: Any, success: () -> Unit = {}) {
        // Returning early here means success never runs when QQ is missing, so the toast is the
        // only signal the user gets.
        if (!isQQInstall(context)) {
            context.toast(context.getString(R.string.account_third_no_install_qq))
            return
        }
        // Code 1 is QQ per innerShare's doc; imageUrl must be a String or Bitmap, since any other
        // type matches neither branch and nothing is shared or reported.
        innerShare(1, context, title, subTitle, targetUrl, imageUrl, success)
    }

    /**
     * 分享图片到QQ
     */
    fun shareQQ(context: Context, imageUrl: Any, success: () -> Unit = {}) {
        if (!isQQInstall(context)) {
            context.toast(context.getString(R.string.account_third_no_install_qq))
            return
        }
        // Same code 1, but through the image-only overload, so no title, subtitle or link is sent.
        innerShare(1, context, imageUrl, success)
    }

    /**
     * 分享到微信
     */
    fun shareWechat(context: Context, title: String, subTitle: String, targetUrl: String, imageUrl: Any, success: () -> Unit = {}) {
        if (!isWeChatInstall(context)) {
            context.toast(context.getString(R.string.account_third_no_install_weChat))
            return
        }
        // Code 3 selects a WeChat chat; the same String-or-Bitmap rule for imageUrl applies.
        innerShare(3, context, title, subTitle, targetUrl, imageUrl, success)
    }

    /**
     * 分享微信
     */
    fun shareWechat(context: Context, imageUrl: Any, success: () -> Unit = {}) {
        if (!isWeChatInstall(context)) {
            context.toast(context.getString(R.string.account_third_no_install_weChat))
            return
        }
        innerShare(3, context, imageUrl, success)
    }



    /**
     * 分享到朋友圈
     */
    fun shareFriendCircle(context: Context, title: String, subTitle: String, targetUrl: String, imageUrl: Any, success: () -> Unit = {}) {
        if (!isWeChatInstall(context)) {
            context.toast(context.getString(R.string.account_third_no_install_weChat))
            return
        }
        // Code 4 selects Moments; the install check is the WeChat one because Moments sharing goes
        // through the WeChat app.
        innerShare(4, context, title, subTitle, targetUrl, imageUrl, success)
    }
    /**
     * 分享朋友圈
     */
    fun shareFriendCircle(context: Context, imageUrl: Any, success: () -> Unit = {}) {
        if (!isWeChatInstall(context)) {
            context.toast(context.getString(R.string.account_third_no_install_weChat))
            return
        }
        innerShare(4, context, imageUrl, success)
    }

    /**
     * 小程序分享
     */
    fun shareMiniProgram(context: Context, webpageUrl: String, originId: String, urlPath: String, title: String, description: String, thumbData: Bitmap, success: () -> Unit){
        if (!isWeChatInstall(context)) {
            context.toast(context.getString(R.string.account_third_no_install_weChat))
            return
        }
        // Unlike the other share methods, this calls ShareUtil directly with code 5 and a Bitmap
        // thumbnail, so there is no String/Bitmap branching.
        ShareUtil.shareMiniProgram(context,
                5,
                webpageUrl,
                originId,
                urlPath,
                title,
                description,
                thumbData,object : ShareListener(){
            // Here success runs only from the library's success callback, never from shareRequest.
            override fun shareSuccess() {
                success.invoke()
            }

            override fun onWarning(ret: Int) {
            }

            override fun shareFailure(e: Exception?) {
                println()
            }

            override fun shareCancel() {
                println()
            }

            override fun shareRequest() {
                super.shareRequest()
            }
        })
    }

    /**
     * 分享（platform：1 QQ，3 微信，4 朋友圈）
     */
    private fun innerShare(platform: Int, context: Context, imageUrl: Any, success: () -> Unit) {
        // The type checks on Any pick the matching ShareUtil.shareImage overload; any other type,
        // such as an Int resource id, falls through both branches silently.
        if (imageUrl is String) {
            ShareUtil.shareImage(context, platform, imageUrl, object : ShareListener() {
                override fun shareSuccess() {
                    success()
                }

                override fun onWarning(ret: Int) {

                }

                override fun shareFailure(e: Exception?) {
                    println()
                }

                override fun shareCancel() {
                    println()
                }

                // For platform 1 (QQ), success runs as soon as the request is made, and it runs
                // again if the library later also calls shareSuccess.
                override fun shareRequest() {
                    super.shareRequest()
                    // 平台 1、2 在发起分享请求时即回调成功
                    if (platform == 1 || platform == 2) {
                        success()
                    }
                }
            })
        } else if (imageUrl is Bitmap) {
            // Identical listener to the String branch; only the shareImage overload chosen by the
            // Bitmap type differs.
            ShareUtil.shareImage(context, platform, imageUrl, object : ShareListener() {
                override fun shareSuccess() {
                    success()
                }

                override fun onWarning(ret: Int) {
                }

                override fun shareFailure(e: Exception?) {
                    println()
                }

                override fun shareCancel() {
                    println()
                }

                override fun shareRequest() {
                    super.shareRequest()
                    if (platform == 1 || platform == 2) {
                        success()
                    }
                }
            })
        }
    }

    /**
     * Same String/Bitmap dispatch as the image-only overload, but it calls shareMedia so that the
     * title, subtitle and target link travel with the image.
     */
    private fun innerShare(platform: Int, context: Context, title: String, subTitle: String, targetUrl: String, imageUrl: Any, success: () -> Unit) {
        if (imageUrl is String) {
            ShareUtil.shareMedia(context, platform, title, subTitle, targetUrl, imageUrl, object : ShareListener() {
                override fun shareSuccess() {
                    success()
                }
                override fun onWarning(ret: Int) {

                }
                override fun shareFailure(e: Exception?) {
                    println()
                }
                override fun shareCancel() {
                    println()
                }

                override fun shareRequest() {
                    super.shareRequest()
                    // Mirrors the image path: for codes 1 and 2, success fires when the request
                    // starts, not only on completion.
                    if (platform == 1 || platform == 2) {
                        success()
                    }
                }

            })
        } else if (imageUrl is Bitmap) {
            ShareUtil.shareMedia(context, platform, title, subTitle, targetUrl, imageUrl, object : ShareListener() {
                override fun shareSuccess() {
                    success()
                }

                override fun onWarning(ret: Int) {

                }
                override fun shareFailure(e: Exception?) {
                    println()
                }

                override fun shareCancel() {
                    println()
                }

                override fun shareRequest() {
                    super.shareRequest()
                    if (platform == 1 || platform == 2) {
                        success()
                    }
                }
            })
        }
    }

    /**
     * 检查QQ是否安装
     */
    fun isQQInstall(context: Context): Boolean {
        return try {
            // If creating the instance or querying it throws, the catch block falls back to
            // scanning the installed package list.
            val tencent = Tencent.createInstance(ShareManager.CONFIG.qqId, context)
            // The SDK is queried twice, once for this log line and once for the returned value.
            println("isInstall::${tencent.isQQInstalled(context)}")
            tencent.isQQInstalled(context)
        } catch (e: Exception) {
            //捕获到异常之后，通过本机已安装应用列表判断是否安装
            val packageManager = context.packageManager ?: return false
            //获取所有已安装程序的包信息
            val installedPackages = packageManager.getInstalledPackages(0)
            installedPackages?.forEach {
                // Each package name is lowercased before the exact comparison, so a name differing
                // only in letter case from "com.tencent.mobileqq" still counts as installed.
                if (TextUtils.equals(it.packageName.lowercase(Locale.getDefault()), "com.tencent.mobileqq")) {
                    // The labeled return leaves isQQInstall itself from inside the forEach lambda,
                    // rather than just skipping to the next package.
                    return@isQQInstall true
                }
            }
            return@isQQInstall false
        }
    }

    /**
     * 检查微信是否安装
     */
    fun isWeChatInstall(context: Context): Boolean {
        // There is no try/catch here, unlike isQQInstall, so any exception from the WeChat SDK
        // reaches the caller.
        val weChat = WXAPIFactory.createWXAPI(context, ShareManager.CONFIG.wxId, true).isWXAppInstalled
        println("isInstall::$weChat")
        return weChat
    }


}
