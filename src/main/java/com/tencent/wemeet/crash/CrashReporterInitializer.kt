/*
 * Sets up Bugly crash reporting at most once per process. init does nothing if CrashModule already
 * reports being initialized. Otherwise it builds a UserStrategy that records whether this process
 * uploads reports, using ProcessUtil, and the app version from PlatformExt.
 */
package com.tencent.wemeet.crash

import android.app.Application
import android.content.Context
import com.tencent.bugly.CrashModule
import com.tencent.bugly.crashreport.CrashReport
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.wmp.PlatformExt

object CrashReporterInitializer {
    fun init(context: Context) {
        if (!isInitialized()) {
            val strategy = CrashReport.UserStrategy(context)
            strategy.run {
                // The context must be an Application; any other Context throws ClassCastException
                // here.
                setUploadProcess(ProcessUtil.isWebOrWemeetProcess(context as Application))
                setAppVersion(PlatformExt.getAppVersion())
            }
            // The third argument turns Bugly's debug mode off.
            CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy)
        }
    }

    fun isInitialized() = CrashModule.getInstance().hasInitialized()
}
