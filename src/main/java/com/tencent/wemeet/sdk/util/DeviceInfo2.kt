/*
 * Reports device identity and hardware facts, storing most string values in the deviceInfoCache
 * store so later calls skip the platform lookup. getCachedProperty is the shared path: a non-empty
 * stored value wins; otherwise the provider runs, any exception becomes an empty string, and the
 * result is written back. Because an empty stored value counts as missing, an empty result is
 * looked up again on every call. The storage, screen and capture helpers read live values each
 * time.
 */
package com.tencent.wemeet.sdk.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Build
import android.os.Environment
import android.provider.Settings
import android.telephony.TelephonyManager
import com.tencent.wemeet.ktextensions.deviceInfoCache
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File

object DeviceInfo2 {
    /** The object itself, as callers written against its Java form reach it. */
    val instance: DeviceInfo2 get() = this


    /**
     * Computed on first access and then fixed for the rest of the process; deviceId is a separate
     * field that callers set and that starts empty.
     */
    val currentDeviceId: String by lazy { getAndroidIdOrDefault(AppContextHolder.application) }
    @JvmStatic
    var deviceId: String = ""
    /**
     * Returned when TelephonyManager reports no device id; it is then cached like any other value.
     */
    private const val defaultImei = "000000000000000"

    private fun checkAndroidTablet(): Boolean {
        // Large and xlarge screen-size buckets count as a tablet; the flag is cached as a string
        // and read back with toBoolean, so any stored text other than "true" (ignoring case) means
        // false.
        return getCachedProperty("ro.product.model.is.tablet") {
            val screenLayout = AppContextHolder.application.resources.configuration.screenLayout
            ((screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE).toString()
        }.toBoolean()
    }

    private fun getCachedProperty(
        key: String,
        provider: () -> String?
    ): String {
        val cache = AppContextHolder.application.deviceInfoCache
        // The empty default makes a missing key and a stored empty value both fall through to the
        // provider.
        val cachedValue = cache.getString(key, "")
        if (!cachedValue.isNullOrEmpty()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "from cache", null, "unknown_file", "unknown_method", 0)
            return cachedValue
        }
        val value = try {
            provider()
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, " get $key exception, make it empty ", e, "unknown_file", "unknown_method", 0)
            ""
        }
        // For the android id, the pid of the process that ran this lookup is recorded next to the
        // value.
        if (key == "android_id") {
            cache.edit().putInt("first_get_android_id_pid", ProcessInfoProvider.getPid()).apply()
        }
        cache.edit().putString(key, value).apply()
        // A provider may return null; that null is written to the store, and the caller gets an
        // empty string.
        return value ?: ""
    }

    fun getManufacture(): String {
        return getCachedProperty("ro.product.manufacturer") { Build.MANUFACTURER }
    }

    fun getDeviceName(): String {
        return getDeviceModel()
    }

    @SuppressLint("HardwareIds", "MissingPermission")
    fun getImei(context: Context): String {
        return getCachedProperty("imei") {
            val telephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
            // Without the phone-state permission this can throw; getCachedProperty then caches and
            // returns an empty string.
            telephonyManager.deviceId ?: defaultImei
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidIdOrDefault(context: Context): String {
        return getCachedProperty("android_id") {
            Settings.System.getString(context.contentResolver, Settings.System.ANDROID_ID)
        }
    }

    @SuppressLint("HardwareIds")
    fun getAndroidId(context: Context): String {
        // This reads and writes the same "android_id" key as getAndroidIdOrDefault, so each sees
        // the other's value, but this path has no exception handling and records no pid.
        val cache = context.deviceInfoCache
        val cachedValue = cache.getString("android_id", "")
        if (!cachedValue.isNullOrEmpty()) {
            return cachedValue
        }
        val value = Settings.System.getString(context.contentResolver, Settings.System.ANDROID_ID)
        cache.edit().putString("android_id", value).apply()
        return value
    }

    fun getDeviceModel(): String {
        return getCachedProperty("ro.product.model") { Build.MODEL }
    }

    fun isAndroidTablet(): Boolean {
        return checkAndroidTablet()
    }

    fun getExternalStorageDir(): File? {
        // Unmounted storage gives null here, which the space methods report as 0 bytes.
        if (Environment.getExternalStorageState() != Environment.MEDIA_MOUNTED) return null
        return Environment.getExternalStorageDirectory()
    }

    fun getExternalStorageTotalSpace(): Long {
        val externalStorageDir = getExternalStorageDir() ?: return 0
        return externalStorageDir.totalSpace
    }

    fun getExternalStorageUsableSpace(): Long {
        val externalStorageDir = getExternalStorageDir() ?: return 0
        return externalStorageDir.usableSpace
    }

    fun getScreenWidth(): Int {
        // These come from the application's resources on each call, unlike the fixed values in
        // DensityUtil2.
        return AppContextHolder.application.resources.displayMetrics.widthPixels
    }

    fun getScreenHeight(): Int {
        return AppContextHolder.application.resources.displayMetrics.heightPixels
    }

    fun captureScreen(activity: Activity): Bitmap? {
        val view = activity.window.decorView
        // The drawing cache must be turned on and built before drawingCache returns a bitmap.
        view.isDrawingCacheEnabled = true
        view.buildDrawingCache()
        val bitmap = view.drawingCache
        if (view.measuredWidth == 0 || view.measuredHeight == 0 || bitmap == null) {
            return null
        }
        // The bitmap is copied before the cache is destroyed, because the cached bitmap belongs to
        // the view and is released with the cache.
        val bitmap1 = Bitmap.createBitmap(bitmap, 0, 0, view.measuredWidth, view.measuredHeight)
        view.isDrawingCacheEnabled = false
        view.destroyDrawingCache()
        return bitmap1
    }
}
