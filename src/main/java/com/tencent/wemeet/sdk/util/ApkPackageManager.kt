/*
 * Checks whether packages are installed and reads their uid, and hands a downloaded apk to the
 * system installer after a version check. installApk first calls shouldDeleteApk, which compares
 * the archive's version code with the running app's own through getApkVersionCode and
 * getVersionCode. A missing file stops the install, and an older or unparseable apk, or any error
 * during the check, deletes the file and stops it. Only an apk at least as new as the app is sent
 * out in an ACTION_VIEW intent, through a content uri with read permission. The settings helpers
 * open the system app details screen for a package.
 */
package com.tencent.wemeet.sdk.util

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.util.AndroidRuntimeException

import androidx.core.content.pm.PackageInfoCompat

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.fileprovider.WeMeetFileProvider
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.Logger2
import com.tencent.wemeet.sdk.util.log.LoggerHolder

import java.io.File

/**
 * apk安装管理类
 */
object ApkPackageManager {
    /** The object itself, as callers written against its Java form reach it. */
    val instance: ApkPackageManager get() = this

    /**
     * 是否安装
     */
    fun isPackageInstalled(pkgName: String, context: Context): Boolean {
        // Any failure of the lookup, including a package that is not installed, makes
        // getInstalledPackageInfo return null, so the result is false.
        return getInstalledPackageInfo(pkgName, context) != null
    }

    /**
     * 获取应用的 uid
     */
    fun getPackageUid(pkgName: String, context: Context): Int {
        // Returns -1 when the package is not found or its applicationInfo is null.
        return (getInstalledPackageInfo(pkgName, context))?.applicationInfo?.uid ?: kotlin.run {
            -1
        }
    }

    private fun getInstalledPackageInfo(pkgName: String, context: Context): PackageInfo? {
        return try {
            // Callers here only use whether info comes back and its applicationInfo; any exception
            // is logged and turned into null.
            context.packageManager.getPackageInfo(pkgName, PackageManager.GET_ACTIVITIES)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "${e.toString()}.toString", null, "unknown_file", "unknown_method", 0)
            null
        }
    }

    /**
     * The long version code also takes in versionCodeMajor on newer platforms, so it compares as
     * one number with the apk's value.
     */
    private fun getVersionCode(context: Context): Long {
        return PackageInfoCompat.getLongVersionCode(
            context.packageManager.getPackageInfo(
                context.packageName, 0
            )
        )
    }

    private fun isApkOlderThanSelf(apkPath: String): Boolean {
        val context = AppContextHolder.getApplication()
        val selfVersionCode: Long = getVersionCode(context)
        val apkVersionCode: Long? = getApkVersionCode(context, apkPath)
        LoggerHolder.log(
            6, LogTag.DEFAULT.name,
            "VersionCodeChecker: selfVersionCode = $selfVersionCode, apkVersionCode = $apkVersionCode",
            null, "unknown_file", "unknown_method", 0
        )
        // An archive the package manager cannot parse counts as older, so shouldDeleteApk deletes
        // it. An equal code is not older: apk 120 against self 120 returns false and the apk is
        // kept.
        return if (apkVersionCode == null) {
            // 解析不出来
            true
        } else apkVersionCode < selfVersionCode
    }

    private fun getApkVersionCode(context: Context, apkPath: String): Long? {
        // getPackageArchiveInfo parses the file without installing it and gives null for a file it
        // cannot read as a package.
        val apkInfo: PackageInfo = context.packageManager.getPackageArchiveInfo(
            apkPath,
            0
        ) ?: return null
        return PackageInfoCompat.getLongVersionCode(apkInfo)
    }

    /**
     * Returns true when installApk must stop: the file is missing (nothing is deleted), the apk is
     * older or unparseable (deleted), or the check throws (deleted as well). Returns false only
     * when the apk's version is at least the app's own.
     */
    private fun shouldDeleteApk(apkPath: String): Boolean {
        try {
            if (!File(apkPath).exists()) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "VersionCodeChecker: apk not exists: $apkPath", null, "unknown_file", "unknown_method", 0)
                return true
            }
            return if (isApkOlderThanSelf(apkPath)) {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "VersionCodeChecker: will delete $apkPath", null, "unknown_file", "unknown_method", 0)
                deleteApkFile(apkPath)
                true
            } else {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "VersionCodeChecker: not delete $apkPath", null, "unknown_file", "unknown_method", 0)
                false
            }
        } catch (ex: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "VersionCodeChecker: check error, will delete apk $apkPath", ex, "unknown_file", "unknown_method", 0)
            deleteApkFile(apkPath)
            return true
        }
    }

    private fun deleteApkFile(apkPath: String) {
        try {
            // delete returns false rather than throwing when the file cannot be removed; the
            // result is only logged, so callers never learn whether deletion worked.
            val result = File(apkPath).delete()
            LoggerHolder.log(6, LogTag.DEFAULT.name, "delete apk $apkPath: $result", null, "unknown_file", "unknown_method", 0)
        } catch (ex: Exception) {
            ex.printStackTrace()
            LoggerHolder.log(3, LogTag.DEFAULT.name, "VersionCodeChecker: delete error: $apkPath", ex, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Returns false without launching when the version check rejects the file or no activity
     * accepts the intent. True only means the installer screen was started, not that installation
     * finished.
     */
    @SuppressLint("SetWorldReadable")
    fun installApk(apkPath: String): Boolean {

        if (shouldDeleteApk(apkPath)) {
            return false
        }

        val fileUri = Uri.fromFile(File(apkPath))
        val intent = Intent(Intent.ACTION_VIEW)
        // NEW_TASK is needed because the intent is started from the application context, not an
        // Activity.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        val file = File(apkPath)
        // The installer gets a content uri from WeMeetFileProvider, and
        // FLAG_GRANT_READ_URI_PERMISSION below lets it read that uri.
        val fileUri1 = WeMeetFileProvider.buildUri(AppContextHolder.getApplication(), file)

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "package_ready stat intent= $apkPath", null, "unknown_file", "unknown_method", 0)
        intent.setDataAndType(fileUri1, "application/vnd.android.package-archive")
        try {
            AppContextHolder.getApplication().startActivity(intent)
            return true
        } catch (e: ActivityNotFoundException) {
            Logger2.logError(e, e.toString())
        } catch (e: AndroidRuntimeException) {
            Logger2.logError(e, e.toString())
        }
        return false
    }

    /**
     * 打开本应用设置界面
     */
    fun openSelfAppSettings() {
        val app = AppContextHolder.getApplication()
        openAppSettings(app.packageName)
    }

    /**
     * 打开应用设置界面
     */
    fun openAppSettings(pkgName: String) {
        // The package: scheme tells the settings screen which app's details to show; NEW_TASK is
        // added because the application context starts it.
        var intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        var uri = Uri.parse("package:$pkgName")
        intent.setData(uri)
        val app = AppContextHolder.getApplication()
        app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
