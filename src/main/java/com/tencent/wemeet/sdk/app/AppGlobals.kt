/*
 * A process-wide singleton that holds the Application and the state ActivityLifecycleTracker
 * maintains: weak references to live, foreground and resumed activities, a started-activity count
 * and the application state. init must run first, because it stores the Application that appName
 * reads and registers the tracker. Weak references let finished activities be collected without
 * this object keeping them alive. A main-looper Handler supports running or scheduling work on the
 * main thread.
 */
package com.tencent.wemeet.sdk.app

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference

@SuppressLint("StaticFieldLeak")
object AppGlobals {
    lateinit var mApplication: Application
        private set
    /**
     * Reading this before anything assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var isDebug: () -> Boolean

    var activityStartCount = 0
    val activities = ArrayList<WeakReference<Activity>>()
    /**
     * Each read builds a new list and skips references whose activity was collected.
     */
    val activityList: List<Activity>
        get() = activities.mapNotNull { it.get() }

    var appVersion: String = ""
    var applicationState: ApplicationState = ApplicationState.BACKGROUND

    private var foregroundActivity = WeakReference<Activity>(null)
    fun getForegroundActivity(): Activity? {
        return foregroundActivity.get()
    }

    fun setForegroundActivity(reference: WeakReference<Activity>) {
        this.foregroundActivity = reference
    }

    /**
     * The reference is cleared only if it still points to this exact activity, so a late callback
     * from an older activity does not wipe a newer one.
     */
    fun clearForegroundActivity(activity: Activity) {
        val currentActivity = getForegroundActivity()
        if (currentActivity === activity) {
            foregroundActivity.clear()
        }
    }

    fun clearResumedActivity(activity: Activity) {
        val currentActivity = getResumedActivity()
        if (currentActivity === activity) {
            resumedActivity.clear()
        }
    }

    fun getResumedActivity(): Activity? {
        return resumedActivity.get()
    }

    fun setResumedActivity(reference: WeakReference<Activity>) {
        this.resumedActivity = reference
    }

    private var resumedActivity = WeakReference<Activity>(null)
    private val mHandler = Handler(Looper.getMainLooper())
    private val mActivityLifecycleCallbacks = ActivityLifecycleTracker()

    fun init(app: Application) {
        // Later calls are ignored, so the tracker is registered only once and the first
        // Application is kept.
        if (::mApplication.isInitialized) return
        this.mApplication = app
        app.registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks)
    }

    val appName: String?
        get() {
            val packageManager = mApplication.packageManager
            var applicationInfo: ApplicationInfo? = null
            try {
                applicationInfo = packageManager.getApplicationInfo(mApplication.applicationInfo.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                e.printStackTrace()
            }
            // Falls back to "Unknown" when the package lookup fails.
            return (if (applicationInfo != null) packageManager.getApplicationLabel(applicationInfo) else "Unknown") as String?
        }

    fun runOnMainThread(function: () -> Unit) {
        // Runs inline when already on the main thread and queues otherwise, whereas
        // postOnMainThread always queues.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            mHandler.post { function() }
        } else {
            function()
        }
    }

    fun postOnMainThread(function: () -> Unit) {
        mHandler.post { function() }
    }

    fun post(runnable: Runnable) {
        mHandler.post(runnable)
    }

    fun removeCallbacks(runnable: Runnable) {
        mHandler.removeCallbacks(runnable)
    }

    /**
     * The delay is in milliseconds and defaults to 500.
     */
    fun postDelayed(delayMills: Int = 500, function: () -> Unit) {
        mHandler.postDelayed({ function() }, delayMills.toLong())
    }
}
