package com.tencent.wemeet.sdk.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.tencent.wemeet.sdk.AppCommonLoadTracker

/**
 * Holds the process's Application, the activities alive in it and a main-thread handler. The SDK
 * reaches the same values under several names (application, appContext, context, ctx ...); all
 * of them read what [setApplication] stored.
 */
object AppContextHolder {
    private var app0: Application? = null

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Activities created and not yet destroyed, oldest first. */
    private val activities = mutableListOf<Activity>()

    /** The activity last resumed and not yet paused. */
    private var resumedActivity: Activity? = null

    /** Tells whether native logging is on; set by the SDK entry through [setProvider]. */
    private var logEnabled: () -> Boolean = { false }

    /** The route path last opened by the router. */
    var lastPath: String? = null
        private set

    /** The holder itself, for callers that read it as an instance. */
    val instance: AppContextHolder get() = this
    val Default: AppContextHolder get() = this
    val ctx: AppContextHolder get() = this
    val provider: AppContextHolder get() = this

    /** The activity in front, kept apart for callers that only read its presence. */
    object CurrentActivityHolder {
        val activity: Activity? get() = resumedActivity
    }

    private val tracker = object : ActivityLifecycleCallbacksAdapter() {
        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            activities.add(activity)
        }

        override fun onActivityResumed(activity: Activity) {
            resumedActivity = activity
        }

        override fun onActivityPaused(activity: Activity) {
            if (resumedActivity === activity) resumedActivity = null
        }

        override fun onActivityDestroyed(activity: Activity) {
            activities.remove(activity)
            if (resumedActivity === activity) resumedActivity = null
        }
    }

    @JvmStatic
    fun setApplication(application: Application) {
        if (app0 === application) return
        app0?.unregisterActivityLifecycleCallbacks(tracker)
        app0 = application
        application.registerActivityLifecycleCallbacks(tracker)
    }

    fun setProvider(logEnabled: () -> Boolean) {
        this.logEnabled = logEnabled
    }

    fun getLogEnabled(): () -> Boolean = logEnabled

    // The Application under each name the callers use.
    @JvmStatic
    fun getApplication(): Application = checkNotNull(app0) { "AppContextHolder: application not set" }

    @get:JvmName("application")
    val application: Application get() = getApplication()

    @get:JvmName("app")
    val app: Application get() = getApplication()

    fun getApp(): Application = getApplication()

    fun get(): Application = getApplication()

    @JvmStatic
    fun getAppContext(): Context = getApplication().applicationContext ?: getApplication()

    @get:JvmName("appContextProperty")
    val appContext: Context get() = getAppContext()

    fun appContext(): Context = getAppContext()

    fun getAppCtx(): Context = getAppContext()

    fun requireAppContext(): Context = getAppContext()

    fun requiredContext(): Context = getAppContext()

    fun getContext(): Context = getAppContext()

    @get:JvmName("context")
    val context: Context get() = getAppContext()

    val applicationContext: Context get() = getAppContext()

    val mainApplicationContext: Context get() = getAppContext()

    /** The context when one is set, else null. */
    fun getApplicationContextSafe(): Context? = app0?.let { it.applicationContext ?: it }

    fun getAppName(): String {
        val context = getAppContext()
        return context.applicationInfo.loadLabel(context.packageManager).toString()
    }

    @get:JvmName("appName")
    val appName: String get() = getAppName()

    // Activities.
    fun getActivityList(): List<Activity> = activities.toList()

    fun getForegroundActivity(): Activity? = resumedActivity

    @get:JvmName("foregroundActivity")
    val foregroundActivity: Activity? get() = resumedActivity

    fun currentActivity(): Activity? = resumedActivity ?: activities.lastOrNull()

    fun getCurrentActivity(): Activity? = currentActivity()

    @get:JvmName("currentActivityProperty")
    val currentActivity: Activity? get() = currentActivity()

    fun getTopActivity(): Activity? = activities.lastOrNull()

    /** The top activity, or null when none is alive. */
    val topContext: Context? get() = activities.lastOrNull()

    fun isAppCommonReady(): Boolean = AppCommonLoadTracker.appCommonLoaded

    fun recordPath(path: String?) {
        lastPath = path
    }

    // The main thread.
    fun post(runnable: Runnable) {
        mainHandler.post(runnable)
    }

    fun post(block: () -> Unit) {
        mainHandler.post(block)
    }

    fun postDelayed(delayMillis: Long, block: () -> Unit) {
        mainHandler.postDelayed(block, delayMillis)
    }

    fun removeCallbacks(runnable: Runnable) {
        mainHandler.removeCallbacks(runnable)
    }

    fun postOnMainThread(block: () -> Unit) = post(block)

    fun handler(block: () -> Unit) = post(block)

    fun map(block: () -> Unit) = post(block)

    fun dispatch(block: () -> Unit) = post(block)

    /** Runs at once on the main thread, else posts there. */
    fun runOnMainThread(runnable: Runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run() else mainHandler.post(runnable)
    }

    fun runOnMainThread(block: () -> Unit) = runOnMainThread(Runnable(block))

    fun runOnUiThread(block: () -> Unit) = runOnMainThread(Runnable(block))
}
