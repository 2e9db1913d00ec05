/*
 * Sets up XG push. init sets debug mode, credentials and the MiPush channel, binds the stored
 * phone when present, and registers the device. registerPushBindAccount binds a given account and
 * passes the token to a callback instead of saving it. Tokens arrive asynchronously.
 */
package oblavio.com.education.utils.push

import android.content.Context
import android.text.TextUtils

import com.blankj.utilcode.util.RegexUtils
import com.github.library.utils.ext.Pref
import com.tencent.android.tpush.XGIOperateCallback
import com.tencent.android.tpush.XGPushConfig
import com.tencent.android.tpush.XGPushManager

import oblavio.com.education.utils.AccountUtil

/**
 * 信鸽
 */
object XgPushUtils {
    /**
     * Read and written through Pref under the key "xgTokenFlag", with an empty string as the
     * default.
     */
    var xgTokenFlag by Pref("xgTokenFlag", "")

    fun init(c: Context, debug: Boolean) {
        XGPushConfig.enableDebug(c, debug)
        XGPushConfig.setAccessId(c, 0L)
        XGPushConfig.setAccessKey(c, "YOUR_XG_ACCESS_KEY")

        XGPushConfig.enableOtherPush(c, true)
        XGPushConfig.setMiPushAppId(c, "YOUR_MIPUSH_APP_ID")
        XGPushConfig.setMiPushAppKey(c, "YOUR_MIPUSH_APP_KEY")

        // An empty phone skips binding, so the device registers without an account.
        if (!TextUtils.isEmpty(AccountUtil.account.rawPhone)) {
            XGPushManager.bindAccount(c, AccountUtil.account.rawPhone)
        }

        //注册信鸽，获取token
        XGPushManager.registerPush(c, object : XGIOperateCallback {
            override fun onSuccess(data: Any?, flag: Int) {
                // A token is saved only when the flag is 0, the payload is a String and it matches
                // the alphanumeric pattern.
                if (flag == 0) {
                    val token = data as? String ?: return
                    if (RegexUtils.isMatch("[0-9A-Za-z]*", token)) {
                        xgTokenFlag = token
                        if (debug) println("信鸽token：$xgTokenFlag")
                    }
                }
            }

            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                println()
            }
        })
    }

    /**
     * Registers this device for pushes bound to [account]; [onToken] gets the device's token once
     * the push server gives it.
     */
    fun registerPushBindAccount(c: Context, account: String, onToken: (String) -> Unit) {
        XGPushManager.bindAccount(c, account)
        XGPushManager.registerPush(c, object : XGIOperateCallback {
            override fun onSuccess(data: Any?, flag: Int) {
                // Unlike init, this passes the token on without checking the flag or its
                // characters.
                val token = data as? String ?: return
                onToken(token)
            }

            override fun onFail(data: Any?, errCode: Int, msg: String?) {
                // No token: onToken is not called.
            }
        })
    }
}
