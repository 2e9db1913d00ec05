package com.tencent.wemeet.sdk.util

import android.app.Activity
import android.content.Intent
import android.os.storage.StorageManager
import android.provider.Settings
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 存储空间不足时的清理引导：打开系统的存储清理页面。
 */
object DiskCleanupHelper {

    private fun cleanupIntent() = Intent(StorageManager.ACTION_MANAGE_STORAGE)

    /**
     * True when some app on the device answers the system's manage-storage action.
     */
    fun isCleanupAvailable(activity: Activity): Boolean {
        return cleanupIntent().resolveActivity(activity.packageManager) != null
    }

    /**
     * Opens the system's storage cleanup page; when no app answers it, the storage settings.
     */
    fun jumpToDiskCleanup(activity: Activity) {
        val intent = if (isCleanupAvailable(activity)) cleanupIntent() else Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS)
        start(activity, intent)
    }

    /**
     * Opens the device's storage settings, where downloaded files can be checked and removed.
     */
    fun openDownloadSecure(activity: Activity) {
        start(activity, Intent(Settings.ACTION_INTERNAL_STORAGE_SETTINGS))
    }

    private fun start(activity: Activity, intent: Intent) {
        try {
            activity.startActivity(intent)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "open storage page failed: $e", null, "unknown_file", "unknown_method", 0)
        }
    }
}
