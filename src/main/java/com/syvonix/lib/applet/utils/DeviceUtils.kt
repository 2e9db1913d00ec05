package com.syvonix.lib.applet.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.content.Context
import android.content.pm.PackageInfo
import android.os.Build
import android.provider.Settings
import com.syvonix.lib.applet.client.FinAppClient

/**
 * The device's and the host app's identity: the Android id, the host app's name, package and
 * version, the memory state and the CPU ABI.
 */
object DeviceUtils {

    /** The host application, or null before the runtime was set up. */
    @JvmStatic
    fun getAppContext(): Context? =
        try {
            FinAppClient.application
        } catch (e: UninitializedPropertyAccessException) {
            null
        }

    @SuppressLint("HardwareIds")
    @JvmStatic
    fun getDeviceId(context: Context): String? =
        Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

    private fun packageInfo(context: Context): PackageInfo? =
        try {
            context.packageManager.getPackageInfo(context.packageName, 0)
        } catch (e: Exception) {
            null
        }

    @JvmStatic
    fun getPackageName(context: Context): String? = context.packageName

    @JvmStatic
    fun getAppBundle(context: Context): String? = context.packageName

    @JvmStatic
    fun getAppName(context: Context): String? =
        context.applicationInfo?.loadLabel(context.packageManager)?.toString()

    @JvmStatic
    fun getVersionName(context: Context): String? = packageInfo(context)?.versionName

    @JvmStatic
    fun getAppVersionName(context: Context): String? = getVersionName(context)

    @JvmStatic
    fun getAppVersion(context: Context): String? = getVersionName(context)

    /** The host app's version name; empty before the runtime was set up. */
    @JvmStatic
    fun getAppVersion(): String = getAppContext()?.let { getVersionName(it) }.orEmpty()

    @JvmStatic
    fun getMemoryInfo(context: Context): ActivityManager.MemoryInfo {
        val info = ActivityManager.MemoryInfo()
        (context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager)?.getMemoryInfo(info)
        return info
    }

    /** The device's preferred CPU ABI. */
    @JvmStatic
    fun getAbi(): String = Build.SUPPORTED_ABIS.firstOrNull().orEmpty()
}
