/*
 * Sets up third-party SDKs when the application process starts, with different work for the main
 * process and other processes. onCreate runs two preloads in every process. It then compares
 * packageName with findCurrentProcessName: the main process starts Koin, and any other process
 * calls initPrivacyUtil, which runs SDK setup on an IO coroutine. Each SDK step goes through
 * runGuarded, so a step that throws is reported to the crash SDK and the following steps still
 * run. Document previewer setup uses documentSetupDone and lastSetupAttemptTime so that it
 * succeeds at most once and retries are spaced out.
 */
package org.zennevex.compose

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import com.shuyu.gsyvideoplayer.cache.CacheFactory
import com.shuyu.gsyvideoplayer.cache.ProxyCacheManager
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.mmkv.MMKV
import com.tencent.tbs.one.TBSOneManager
import com.tencent.tbs.one.TBSOnePrivacy
import com.tencent.tbs.reader.TbsFileInterfaceImpl
import com.zzhoujay.richtext.RichText
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.android.ext.koin.androidContext
import org.zennevex.compose.base.AppDelegate
import org.zennevex.compose.base.BuildConfigImpl
import org.zennevex.compose.core.di.initUoocKoin
import org.zennevex.compose.data.di.module.TencentMeeting
import org.zennevex.compose.utils.Bugly
import org.zennevex.compose.utils.thirdparty.UmengUtils
import org.zennevex.document.DocumentPreviewer
import org.zennevex.plv.PlvManager
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

class AppDelegateImpl : Application(), AppDelegate {
    /**
     * Scope for the background initialization launched by initPrivacyUtil. It is never cancelled
     * here, so it lives as long as the process.
     */
    private val scope: CoroutineScope = CoroutineScope(Job())
    private val setupIntervalMillis = 5_000L
    /**
     * Set only after DocumentPreviewer.setup returns without throwing. Once true,
     * setupDocumentPreviewerThrottled returns immediately.
     */
    private var documentSetupDone = false
    /**
     * Time of the last attempt, successful or not. Starting at 0 means the first call is never
     * throttled.
     */
    private var lastSetupAttemptTime = 0L
    /**
     * Runs on the main looper. Returning true marks the two TBS result codes as handled, and any
     * other code returns false so the message falls through to normal Handler dispatch.
     */
    private val messageHandler = Handler(Looper.getMainLooper()) { msg ->
        when (msg.what) {
            MSG_TBS_INIT_SUCCESS -> {
                println("✅ TBS SDK 初始化成功")
                true
            }

            MSG_TBS_INIT_FAILED -> {
                println("❌ TBS SDK 初始化失败")
                true
            }

            else -> false
        }
    }

    public override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
    }

    /**
     * Must run before DocumentPreviewer.setup, because it writes the device-identifier values and
     * reporting switches the TBS SDKs read.
     */
    fun applyPrivacyDefaults() {
        TBSOneManager.setNeedReportEvent(false)
        TBSOnePrivacy.Imei.set(applicationContext, "")
        TBSOnePrivacy.Imsi.set(applicationContext, "")
        TBSOnePrivacy.AndroidId.set(applicationContext, "")
        TBSOnePrivacy.DeviceModel.set(applicationContext, Build.MODEL.orEmpty())
        TBSOnePrivacy.SN.set(applicationContext, "")
        TBSOnePrivacy.Qimei36.set(applicationContext, QIMEI36_PLACEHOLDER)

        TbsFileInterfaceImpl.setInstallPolicy("buildinAssetsOnly")

        // Each listed config key is switched off one by one. Adding a key to this list disables it
        // the same way.
        listOf(
            "enable_beacon_imei",
            "enable_beacon_mac",
            "enable_beacon_model",
            "enable_beacon_oaid",
            "enable_beacon_processinfo",
            "enable_beacon_qimei",
            "enable_beacon_qimei36",
            "enableReport",
        ).forEach { TbsFileInterfaceImpl.setConfigSetting(it, false) }
    }

    // Runs once successfully; failed attempts are retried at most every setupIntervalMillis.
    fun setupDocumentPreviewerThrottled() {
        // Example: an attempt at t=0 fails, a call at t=3000 returns because 3000 < 5000, and a
        // call at t=5000 retries because the gap is no longer below the interval.
        val now = System.currentTimeMillis()
        if (documentSetupDone) return
        if (now - lastSetupAttemptTime < setupIntervalMillis) return
        lastSetupAttemptTime = now
        // A throw from applyPrivacyDefaults or setup is swallowed here, so documentSetupDone stays
        // false and the runGuarded wrapper in initPrivacyUtil never sees the failure.
        runCatching {
            applyPrivacyDefaults()
            DocumentPreviewer.setup(documentPreviewerKey, applicationContext)
            documentSetupDone = true
        }
    }

    override fun initPrivacyUtil() {
        scope.launch {
            withContext(Dispatchers.IO) {
                runGuarded("MMKV") { MMKV.initialize(this@AppDelegateImpl) }
                runGuarded("Bugly") { Bugly.init(this@AppDelegateImpl, "YOUR_BUGLY_APP_ID") }
                runGuarded("Umeng") { UmengUtils.getInstance().initWithAppKey(this@AppDelegateImpl, "YOUR_UMENG_APP_KEY", BuildConfigImpl.channel) }

                // The class and its static init(Application) are found by name at runtime. If
                // either is missing, the exception stays inside this stage.
                runGuarded("TencentMeeting privacy init") {
                    val claz = Class.forName("com.tencent.wemeet.sdk.app.c")
                    val method = claz.getMethod("init", Application::class.java)
                    method.invoke(null, this@AppDelegateImpl)
                }

                // Everything below runs only when the current process name equals the package
                // name. Earlier stages run in every process that calls this method.
                if (packageName != findCurrentProcessName(this@AppDelegateImpl)) return@withContext
                runGuarded("TBS cache prepare") {
                    // mkdirs reports failure by returning false, not by throwing, so runGuarded
                    // cannot detect it.
                    val cacheDir = File("/data/data/$packageName/app_tbs/home/default/")
                    cacheDir.mkdirs()
                }

                runGuarded("RichText") { RichText.initCacheDir(applicationContext) }
                println("DocumentPreviewer.setup")
                runGuarded("DocumentPreviewer") { setupDocumentPreviewerThrottled() }
                runGuarded("Torlevo") { PlvManager.getInstance().init(applicationContext) }

                runGuarded("GSYVideo") {
                    PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
                    CacheFactory.setCacheManager(ProxyCacheManager::class.java)
                    GSYVideoType.setShowType(0)
                    GSYVideoType.setRenderType(2)
                    IjkPlayerManager.setLogLevel(8)
                }
            }
        }
    }

    /**
     * Matches this process's pid against the running-process list. If no entry matches, it falls
     * back to an empty name.
     */
    fun findCurrentProcessName(context: Context): String {
        val pid = android.os.Process.myPid()
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        activityManager.runningAppProcesses.forEach { process ->
            if (process.pid == pid) {
                return process.processName
            }
        }
        return ""
    }

    /**
     * The stage name is passed in but is not used in the body.
     */
    fun runGuarded(
        stage: String,
        block: () -> Unit,
    ) {
        // The report itself is wrapped in runCatching, so a failure in the crash SDK cannot turn
        // into an exception from this method.
        runCatching(block).onFailure { throwable ->
            runCatching { CrashReport.postCatchedException(throwable) }
        }
    }

    override fun onCreate() {
        super.onCreate()
        // These two steps run before the process check, so every process gets them.
        runGuarded("TencentMeeting preload") { TencentMeeting.preloadSdk(this) }
        runGuarded("Umeng preInit") {
            UmengUtils.preInit(applicationContext, "YOUR_UMENG_APP_KEY", BuildConfigImpl.channel)
        }
        // A process whose name differs from the package name takes the initPrivacyUtil path and
        // skips Koin.
        if (packageName != findCurrentProcessName(this)) {
            initPrivacyUtil()
            return
        }
        initUoocKoin(BuildConfigImpl.isDebug, applicationContext) {
            androidContext(applicationContext)
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()
    }

    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
    }

    override fun onStart() {
    }

    override fun onResume() {
    }

    override fun onPause() {
    }

    override fun onStop() {
    }

    override fun onDestroy() {
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
    }

    /**
     * Forwards process shutdown to the Umeng helper, which is the only lifecycle callback here
     * with a body.
     */
    override fun onKillProcess() {
        UmengUtils.getInstance().onKillProcess(this)
    }

    override fun onRestart() {
    }

    companion object {
        const val TAG = "AppDelegateImpl"

        const val MSG_TBS_INIT_SUCCESS = 1001
        const val MSG_TBS_INIT_FAILED = 1002
        const val documentPreviewerKey =
            "YOUR_DOCUMENT_PREVIEWER_LICENSE_KEY"

        const val QIMEI36_PLACEHOLDER =
            "000000000000000000000000000000000000"

        /**
         * The cast throws ClassCastException if the Application in use does not implement
         * AppDelegate.
         */
        fun getDelegate(context: Context): AppDelegate {
            return context.applicationContext as AppDelegate
        }
    }
}
