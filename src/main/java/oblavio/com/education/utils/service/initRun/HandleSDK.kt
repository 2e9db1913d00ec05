/*
 * Configures third-party SDKs in the constructor from the application context and a debug flag. A
 * release build reads its channel from PackerNg, and a debug build uses "dev". That channel goes
 * to both Bugly crash reporting and MobclickAgent analytics. Sharing IDs are then registered with
 * ShareManager, and the live-video SDK is set up last.
 */
package oblavio.com.education.utils.service.initRun

import android.app.Application
import com.easefun.polyv.livecommon.module.config.PLVLiveSDKConfig
import com.mcxiaoke.packer.helper.PackerNg
import com.tencent.bugly.Bugly
import com.tencent.bugly.beta.Beta
import com.umeng.analytics.MobclickAgent
import me.shaohui.shareutil.ShareConfig
import me.shaohui.shareutil.ShareManager
import oblavio.com.education.ui.MainActivity

/**
 *
 *
 * *********
 * 处理一些第三方SDK的
 * *********
 *
 *
 */
internal class HandleSDK(applicationContext: Application, debug: Boolean) {

    init {
        var channel = "dev"

        //获取渠道
        if (!debug) channel = PackerNg.getChannel(applicationContext)

        //bug报告
        Bugly.setIsDevelopmentDevice(applicationContext, debug)
        // Added to the list before Bugly.init runs.
        Beta.canShowUpgradeActs.add(MainActivity::class.java)
        Bugly.init(applicationContext, "YOUR_BUGLY_APP_ID", false)
        Bugly.setAppChannel(applicationContext, channel)
        //统计
        MobclickAgent.setDebugMode(debug)
        MobclickAgent.startWithConfigure(MobclickAgent.UMAnalyticsConfig(applicationContext, "YOUR_UMENG_APP_KEY", channel))

        //第三方分享
        ShareManager.init(ShareConfig.instance()
                .qqId("YOUR_QQ_APP_ID")
                .wxId("YOUR_WECHAT_APP_ID")
                .weiboId("YOUR_WEIBO_APP_KEY")
                .weiboRedirectUrl("https://api.weibo.com/oauth2/default.html")
                .wxSecret("YOUR_WECHAT_APP_SECRET"))

        // A failure here is only printed, so the SDKs configured above stay set up and
        // construction still completes.
        try {
            PLVLiveSDKConfig.init(PLVLiveSDKConfig.Parameter(applicationContext)
                    .isOpenDebugLog(false)
                    .isEnableHttpDns(false))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
