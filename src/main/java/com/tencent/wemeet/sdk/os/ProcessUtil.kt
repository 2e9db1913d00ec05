/*
 * Tells which of the app's processes the caller is in by comparing the current process name with
 * the package name or with fixed suffixes. Every name-based check goes through getProcessName,
 * which asks a provider built by LazyFactory from CurrentProcessNameReader, so all checks judge
 * the same name. The Context overloads cast the application context to Application and delegate.
 * isMainProcessAlive asks ActivityManager about running processes instead of using the name.
 */
package com.tencent.wemeet.sdk.os

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import com.tencent.wemeet.sdk.util.LazyFactory
import com.tencent.wemeet.sdk.util.ViewCache

object ProcessUtil {
    // Provides the name of the current process
    private val processNameProvider: ViewCache<Application, String> =
        LazyFactory.create(CurrentProcessNameReader)

    fun getProcessName(application: Application): String {
        // A null from the provider becomes an empty string. This matches no package name or
        // suffix, so every name check then returns false.
        return (processNameProvider.getValue(application) ?: "")
    }

    fun isMainProcess(application: Application): Boolean {
        // Only a process named exactly after the package counts as main. For example, "pkg:x" is
        // not main for package "pkg".
        return application.packageName == getProcessName(application)
    }

    fun isWebProcess(application: Application): Boolean {
        val processName = getProcessName(application)
        // Only the ending is checked, so any name ending with this text matches, whatever comes
        // before it.
        return processName.endsWith(":wemeet.web")
    }

    fun isWemeetProcess(application: Application): Boolean {
        val processName = getProcessName(application)
        // Needs the name to end in exactly this text. For example, "pkg:wemeet.web" fails because
        // it ends in ".web", so the web process is not counted here.
        return processName.endsWith(":wemeet")
    }

    fun isWemeetProcessAlias(application: Application): Boolean {
        return isWemeetProcess(application)
    }

    /** The checks above for callers holding the application as a plain Context. */
    fun isMainProcess(context: Context): Boolean = isMainProcess(context.applicationContext as Application)

    /**
     * The cast throws ClassCastException when the application context is not an Application.
     */
    fun isWebProcess(context: Context): Boolean = isWebProcess(context.applicationContext as Application)

    fun isWemeetProcessAlias(context: Context): Boolean = isWemeetProcessAlias(context.applicationContext as Application)

    /** Whether a process named after the package (the main process) is running. */
    fun isMainProcessAlive(context: Context): Boolean {
        // A missing or non-ActivityManager service counts as not alive instead of throwing.
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
        // A null process list counts as false. Only a process whose name equals the package name
        // counts as the main process.
        return am.runningAppProcesses?.any { it.processName == context.packageName } ?: false
    }

    fun isWebOrWemeetProcess(application: Application): Boolean {
        // True for either secondary process kind and false for the main process.
        return isWebProcess(application) || isWemeetProcessAlias(application)
    }

    /**
     * Picks the running-process entry whose pid equals this process's pid. It returns an empty
     * string when the list is null or has no match.
     */
    private fun readProcessNameFromActivityManager(application: Application): String {
        val pid = Process.myPid()
        val am = application.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        return am.runningAppProcesses?.firstOrNull { it.pid == pid }?.processName ?: ""
    }

    /**
     * Reaches the ActivityThread through Application's mLoadedApk field and calls its
     * getProcessName reflectively. Any exception along the way is printed and results in null.
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    @Suppress(names = ["JavaReflectionMemberAccess"])
    private fun readProcessNameFromLoadedApk(context: Application): String? {
        try {
            val loadedApkField = Application::class.java.getField("mLoadedApk")
            loadedApkField.isAccessible = true
            val loadedApkObj: Any = loadedApkField.get(context)
            val activityThreadField = loadedApkObj.javaClass.getDeclaredField("mActivityThread")
            activityThreadField.isAccessible = true
            val activityThreadObj: Any = activityThreadField.get(loadedApkObj)
            return activityThreadObj.javaClass.getDeclaredMethod("getProcessName")
                .invoke(activityThreadObj) as? String
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

}
