/*
 * Sets up Tencent Bugly crash reporting. init builds the singleton through the private
 * constructor, which configures a UserStrategy and starts CrashReport. The companion helpers pass
 * user IDs and WebView monitoring to CrashReport only after init has run.
 */
package org.zennevex.compose.utils

import android.content.Context
import android.webkit.WebView
import com.multiplatform.webview.web.WebViewNavigator
import com.tencent.bugly.crashreport.CrashReport
import org.zennevex.compose.base.BuildConfigImpl
import org.zennevex.compose.base.getAppVersionName

class Bugly() {
    companion object {
        /**
         * Assigned only by init; a second init call replaces it and repeats the whole CrashReport
         * setup.
         */
        lateinit var instance: Bugly
            private set

        fun init(context: Context, appid: String): Bugly {
            instance = Bugly(context = context, appid = appid)
            return instance
        }

        fun setUserIdentifier(userId: String) {
            // Before init this check fails and the call is silently dropped, since reading an
            // unset lateinit would throw.
            if (::instance.isInitialized) {
                CrashReport.setUserId(userId)
            }
        }

        fun setWebview(webView: WebView, navigator: WebViewNavigator) {
            if (::instance.isInitialized) {
                webView.webChromeClient
                CrashReport.setJavascriptMonitor(webView, true)
            }
        }

        @SuppressWarnings("all")
        fun releaseWebview(webView: WebView) {}
    }

    @SuppressWarnings("all")
    private constructor(context: Context, appid: String) : this() {
        val strategy = CrashReport.UserStrategy(context.applicationContext)
        // Log upload, upload process and ANR tracing are switched on only when this is the main
        // process.
        val isMainProcess = context.applicationContext.isMainProcess()
        strategy.isBuglyLogUpload = isMainProcess
        strategy.setUploadProcess(isMainProcess)
        strategy.appChannel = "Compose"
        strategy.appVersion = context.getAppVersionName()
        // Debug builds mark the device as a development device and also pass debug mode to
        // initCrashReport below.
        CrashReport.setIsDevelopmentDevice(context, BuildConfigImpl.isDebug())
        if (isMainProcess) {
            strategy.isEnableCatchAnrTrace = true
            strategy.isEnableRecordAnrMainStack = true
        }
        CrashReport.initCrashReport(
            context.applicationContext,
            appid,
            BuildConfigImpl.isDebug(),
            strategy
        )
    }
}
