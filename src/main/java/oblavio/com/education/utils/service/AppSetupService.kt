/*
 * Sets up the app's third-party SDKs on a background worker. The companion's start sends an intent
 * whose debug extra picks the channel. onHandleIntent then initializes crash reporting, push,
 * analytics and sharing in order. Crash reporting and analytics receive the same channel value.
 * The token returned by the push account binding is stored and posted as a HAHA_REFRESH event.
 */
package oblavio.com.education.utils.service

import android.app.IntentService
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.github.library.utils.eventbus.Event
import com.github.library.utils.eventbus.sendEvent
import com.github.library.utils.ext.Pref
import com.mcxiaoke.packer.helper.PackerNg
import com.tencent.bugly.Bugly
import com.umeng.analytics.MobclickAgent

import me.shaohui.shareutil.ShareConfig
import me.shaohui.shareutil.ShareManager

import oblavio.com.education.utils.AccountUtil
import oblavio.com.education.utils.push.XgPushUtils
import oblavio.com.education.utils.HAHA_REFRESH

/**
 * Describe: app初始化服务
 */
class AppSetupService : IntentService("AppSetupService") {
    /**
     * Receives the token passed to the push-binding callback.
     */
    var xgTokenFlag by Pref("xgTokenFlag", "")
    /**
     * Holds the account name bound for push, either the raw phone or the guest name.
     */
    var xg_account by Pref("xg_account", "")

    override fun onHandleIntent(intent: Intent) {
        val debug = intent.getBooleanExtra("debug", false)
        // Debug runs report under "dev"; otherwise PackerNg reads the channel through the
        // application context.
        val channel = if (debug) "dev" else PackerNg.getChannel(applicationContext)
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false)
        Bugly.setAppChannel(applicationContext, channel)

        XgPushUtils.init(applicationContext, debug)
        // The phone bound by init stays bound; only a device without one binds the guest account.
        xg_account = if (TextUtils.isEmpty(AccountUtil.account.rawPhone)) "tourists" else AccountUtil.account.rawPhone!!
        XgPushUtils.registerPushBindAccount(applicationContext, xg_account){
            xgTokenFlag = it
            // Listeners for HAHA_REFRESH get the token as the event payload.
            it.sendEvent(Event.obtain(HAHA_REFRESH, it))
        }

        MobclickAgent.setDebugMode(debug)
        // Uses the same channel as Bugly, so crash and analytics data are grouped alike.
        MobclickAgent.startWithConfigure(MobclickAgent.UMAnalyticsConfig(applicationContext, "YOUR_UMENG_APP_KEY", channel))

        val shareConfig = ShareConfig.instance()
                .qqId("YOUR_QQ_APP_ID")
                .wxId("YOUR_WECHAT_APP_ID")
                .weiboId("YOUR_WEIBO_APP_KEY")
                .weiboRedirectUrl("https://api.weibo.com/oauth2/default.html")
                .wxSecret("YOUR_WECHAT_APP_SECRET")
        ShareManager.init(shareConfig)
    }

    companion object {
        fun start(context: Context, debug: Boolean) {
            val intent = Intent(context, AppSetupService::class.java)
            // onHandleIntent reads this with false as the default, so a missing extra means a
            // non-debug run.
            intent.putExtra("debug", debug)
            context.startService(intent)
        }
    }
}
