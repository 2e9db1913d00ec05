/*
 * Checks whether the QQ, WeChat or Alipay clients are installed, and starts QQ or WeChat login
 * through the shareutil LoginUtil, passing only successful results to the caller's lambda. Each
 * login method first checks for its client; if the client is missing it shows a toast and returns,
 * so the login never starts. Any exception thrown during a login attempt is printed and swallowed.
 * The QQ and WeChat checks read their app ids from ShareManager.CONFIG.
 */
package oblavio.com.education.utils

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.github.library.utils.ext.toast
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.tauth.Tencent
import me.shaohui.shareutil.LoginUtil
import me.shaohui.shareutil.ShareManager
import me.shaohui.shareutil.login.LoginListener
import me.shaohui.shareutil.login.LoginResult
import oblavio.com.education.R

object ThirdLoginUtil {
    fun loginQQ(context: Context, success: (LoginResult) -> Unit) {
        try {
            if (!isQQInstall(context)) {
                context.toast(context.getString(R.string.account_third_no_install_qq))
                return;
            }
            // Only loginSuccess forwards to the caller; failure and cancel do nothing, so the
            // caller gets no callback in those cases.
            LoginUtil.login(context, 1, object : LoginListener() {
                override fun loginSuccess(result: LoginResult) {
                    success(result)
                }

                override fun loginFailure(e: Exception) {}

                override fun loginCancel() {}
            }, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun loginWechat(context: Context, success: (LoginResult) -> Unit) {
        try {
            if (!isWeChatInstall(context)) {
                context.toast(context.getString(R.string.account_third_no_install_weChat))
                return
            }
            LoginUtil.login(context, 3, object : LoginListener() {
                override fun loginSuccess(result: LoginResult) {
                    success(result)
                }

                override fun loginFailure(e: Exception) {}

                override fun loginCancel() {}
            }, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 判断是否安装支付宝客户端
     */
    fun isAliPayInstall(context: Context): Boolean {
        val uri = Uri.parse("alipays://platformapi/startApp")
        val intent = Intent(Intent.ACTION_VIEW, uri)
        // resolveActivity returns null when no installed app handles the alipays scheme, which is
        // taken to mean the client is absent.
        val componentName = intent.resolveActivity(context.packageManager)
        return componentName != null
    }

    /**
     * 判断是否安装QQ客户端
     */
    fun isQQInstall(context: Context): Boolean {
        try {
            val tencent = Tencent.createInstance(ShareManager.CONFIG.qqId, context)
            println("isInstall::${tencent.isQQInstalled(context)}")
            return tencent.isQQInstalled(context)
        } catch (e: Exception) {
            // If the Tencent SDK throws, the check falls back to scanning installed package names
            // for the QQ package; a null package manager counts as not installed.
            val pm = context.packageManager ?: return false
            val pis = pm.getInstalledPackages(0)
            for (info in pis) {
                val pn = info.packageName.lowercase()
                if (TextUtils.equals(pn, "com.tencent.mobileqq")) {
                    return true
                }
            }

        }
        return false
    }

    /**
     * 判断是否安装微信客户端
     */
    fun isWeChatInstall(context: Context): Boolean {
        // The WeChat SDK is asked directly; unlike the QQ check, an exception here is not caught
        // in this method, though loginWechat's try catches it.
        val wxAppInstalled = WXAPIFactory.createWXAPI(context, ShareManager.CONFIG.wxId, true).isWXAppInstalled
        println("isInstall::$wxAppInstalled")
        return wxAppInstalled
    }
}
