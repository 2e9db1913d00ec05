package com.tencent.wemeet.sdk.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log
import com.tencent.wemeet.components.webview.manager.GestureUiWebViewRouter
import com.tencent.wemeet.sdk.app.ActivityLifecycleCallbacksAdapter
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.app.AppGlobals
import com.tencent.wemeet.sdk.base.router.WeMeetRouterNavigator
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * Singleton that mirrors every created and destroyed activity into ActivityController. The init
 * block logs the process name once per process, on first access.
 */
object ActivityStackLifecycle : ActivityLifecycleCallbacksAdapter() {
    init {
        LoggerHolder.log(
            Log.ERROR,
            LogTag.DEFAULT.name,
            "ActivityStackLifecycle: " + ProcessUtil.getProcessName(AppContextHolder.getApplication()),
            null, "unknown_file", "unknown_method", 0
        )
    }

    fun register(application: Application) {
        // Call once per application. Registering again would deliver each callback twice and push
        // every activity twice.
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        LoggerHolder.log(
            Log.ERROR, LogTag.DEFAULT.name, "ActivityStackLifecycle: $activity is onCreate",
            null, "unknown_file", "unknown_method", 0
        )
        ActivityController.push(activity)
        notifyMainProcessIfNeeded()
    }

    private fun notifyMainProcessIfNeeded() {
        // Only the web process notifies the main process. All other processes return here.
        if (!ProcessUtil.isWebProcess(AppContextHolder.getApplication())) {
            return
        }
        // Launched in GlobalScope, so the notification is not tied to the activity and is not
        // cancelled when it is destroyed.
        GlobalScope.launch {
            com.tencent.wemeet.sdk.base.notifyMainProcessIfNeeded()
        }
    }

    override fun onActivityDestroyed(activity: Activity) {
        LoggerHolder.log(
            Log.ERROR, LogTag.DEFAULT.name, "ActivityStackLifecycle: $activity is onDestroyed",
            null, "unknown_file", "unknown_method", 0
        )
        // Removing the activity on destroy keeps the controller from holding references to
        // destroyed activities.
        ActivityController.remove(activity)
    }

    override fun onActivityResumed(activity: Activity) {
        super.onActivityResumed(activity)
        LoggerHolder.log(
            Log.ERROR, LogTag.DEFAULT.name, "ActivityStackLifecycle: $activity is onResumed",
            null, "unknown_file", "unknown_method", 0
        )
        notifyMainProcessIfNeeded()
    }

    override fun onActivityStarted(activity: Activity) {
        super.onActivityStarted(activity)
        // The main process is notified on create, start and resume alike.
        notifyMainProcessIfNeeded()
    }
}

/**
 * The base module's start-up in the web and meeting processes; TMSDK.initOnApplicationCreate runs
 * it before wiring BaseModuleConfig. It installs what the base module's pieces read later: the
 * process globals (top activity, app name), the activity stack mirrored into ActivityController
 * and the router navigator with its browser navigator. Written here, beside the stack it registers.
 */
object BaseInitializer {
    @Volatile
    private var initialized = false

    /** Runs once per process; later calls do nothing, so no callback is registered twice. */
    @Synchronized
    fun init(application: Application) {
        if (initialized) return
        initialized = true
        AppGlobals.init(application)
        ActivityStackLifecycle.register(application)
        WeMeetRouterNavigator.init()
        // Urls the router hands to the browser open in the app's gesture web page.
        WeMeetRouterNavigator.setBrowserNavigator(GestureUiWebViewRouter)
    }
}
