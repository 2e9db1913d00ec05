/*
 * Brings an applet's files on disk in line with the applet info held by a Host and reports the
 * outcome through a FinSimpleCallback. syncApplet works on a background thread via doAsync. It
 * takes the multi-package route when the runtime package manager has packages and the
 * single-archive route otherwise, and it passes results through SyncResultCallback onto the UI
 * thread. Both routes ask needsUpdate, which compares the current values with the record
 * saveUnzippedInfo last wrote. That record is written only after files have been copied or
 * unzipped, so an unchanged applet skips the work.
 */
package com.syvonix.lib.applet.download

import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.model.FinAppStreamLoadUnzippedInfo
import com.syvonix.lib.applet.model.FinAppUnzippedInfo
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.hasContent
import com.syvonix.lib.applet.modules.ext.isUnavailable
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.InstallListener
import com.syvonix.lib.applet.utils.unzip
import java.io.File
import java.io.IOException

class AppSyncManager {

    companion object {
        private const val TAG = "FinAppSyncManager"

        /**
         * Writes the record that needsUpdate reads back. storeName, frameworkVersion and appId
         * must match between the two calls for a later sync to be skipped.
         */
        fun saveUnzippedInfo(context: Context, appId: String, appType: String, appVersion: String, appMd5: String, ftpkgSha256: String, storeName: String, frameworkVersion: String, isSubpackagesLoad: Boolean) {
            ActivityUtils.writeUnzippedInfo(context, storeName, frameworkVersion, appId, FinAppUnzippedInfo(
                    appId,
                    appType,
                    appVersion,
                    appMd5,
                    ftpkgSha256,
                    isSubpackagesLoad))
        }

        /**
         * Writes a stream-load record instead, passing frameworkVersion, appId and appMd5 to the
         * writer. appId fills the first two record fields, and the last field is fixed to true.
         */
        fun saveStreamUnzippedInfo(context: Context, appId: String, appType: String, appVersion: String, appMd5: String, ftpkgSha256: String, storeName: String, frameworkVersion: String) {
            ActivityUtils.writeStreamUnzippedInfo(context, frameworkVersion, appId, appMd5, FinAppStreamLoadUnzippedInfo(
                    appId,
                    appId,
                    appType,
                    appVersion,
                    appMd5,
                    ftpkgSha256,
                    true))
        }
    }

    /**
     * A missing record always means an update. Otherwise an md5 change counts only when the sha256
     * check fails. For example, a stored md5 a and a current md5 b, with both sha256 values x,
     * give sha256Check true, so there is no update if version, type and package mode match.
     */
    private fun needsUpdate(
            context: Context,
            appId: String,
            appType: String,
            appVersion: String,
            appMd5: String,
            ftpkgSha256: String,
            storeName: String,
            frameworkVersion: String,
            isSubpackagesLoad: Boolean
    ): Boolean {
        val info = ActivityUtils.readUnzippedInfo(context, storeName, frameworkVersion, appId)
        if (null != info) {
            // Two empty hashes do not count as a match
            val sha256Check =
                if (!info.appFtpkgSha256.isNullOrEmpty() || ftpkgSha256.isNotEmpty())
                    info.appFtpkgSha256 == ftpkgSha256
                else false
            // With both sha256 values empty the check is false, so an md5 change alone forces an
            // update.
            if ((info.appVersion != appVersion)
                || (info.appType != appType)
                || ((info.appMd5 != appMd5) && !sha256Check)
                || (info.isSubpackagesLoad != isSubpackagesLoad)) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    /**
     * Each branch ends in onResult, except the local multi-package branch, which hands onResult to
     * loadLocalAssetsPackages. Progress events 103 and 104 go straight to callback from the
     * background thread, without the hop to the UI thread.
     */
    fun syncApplet(host: Host, callback: FinSimpleCallback<Any>) {
        val activity = host.activity
        val onResult = SyncResultCallback(activity, callback)
        doAsync {
            val finAppInfo = host.finAppInfo
            val appId = finAppInfo.appId.orEmpty()
            val appType = finAppInfo.appType.orEmpty()
            val appVersion = finAppInfo.appVersion.orEmpty()
            val md5 = finAppInfo.md5.orEmpty()
            val ftpkgSha256 = finAppInfo.ftpkgSha256.orEmpty()
            var appPath = finAppInfo.appPath
            val storeName = finAppInfo.finStoreConfig?.storeName.orEmpty()
            val isLocalApplet = finAppInfo.isLocalAssetsApplet
            val version = finAppInfo.frameworkVersion.orEmpty()
            val packages = finAppInfo.packages

            val packageManager = host.getRuntime().packageManager
            val unzipTarget = ActivityUtils.getUnzipDir(activity, storeName, version, appId).absolutePath
            if (packageManager.hasPackages()) {
                if (packages.isNullOrEmpty()) {
                    onResult(false, 13017, activity.getString(R.string.fin_applet_package_json_null).replaceAppletNameWithText())
                    return@doAsync
                }
                var hasFramework = false
                val framework2appSet = mutableListOf<File>()
                // The runtime's package file is added only if it exists, but each package's applet
                // directory and entry file are always added. hasFramework records whether any
                // runtime file was found.
                packages.forEach { pkg ->
                    val pkgFile = packageManager.getPackageFile(pkg.name)
                    if (pkgFile.exists()) {
                        framework2appSet += pkgFile
                        hasFramework = true
                    }
                    framework2appSet += ActivityUtils.getPackageDir(activity, storeName, version, appId, pkg.name)
                    framework2appSet += ActivityUtils.getPackageEntryFile(activity, storeName, version, appId, pkg)
                }
                // Only the first package's ftpkgUrl is checked, and the flag is set only when some
                // runtime package file existed.
                if (packages[0].ftpkgUrl.hasContent() && hasFramework) {
                    FtpkgCache.setFlag(appId, true)
                }
                if (isLocalApplet) {
                    packageManager.loadLocalAssetsPackages(packages, onResult)
                    return@doAsync
                }

                // The package mode passed here is true, so a record left by the single-archive
                // route, which saves false, always triggers a copy.
                if (needsUpdate(activity, appId, appType, appVersion, md5, ftpkgSha256, storeName, version, true)) {
                    FileUtils2.copyFiles(unzipTarget, framework2appSet)
                    saveUnzippedInfo(activity, appId, appType, appVersion, md5, ftpkgSha256, storeName, version, true)
                    onResult(true, null, null)
                } else {
                    onResult(true, null, null)
                }
            } else {
                if (finAppInfo.isOfflineWeb && finAppInfo.ftpkgUrl.hasContent()) {
                    FtpkgCache.setFlag(appId, true)
                }
                if (needsUpdate(activity, appId, appType, appVersion, md5, ftpkgSha256, storeName, version, false)) {
                    // Local asset applets are first copied from assets/<appId>.zip into the
                    // archive directory, and appPath then points at that copy. An IOException
                    // clears appPath, so the blank check below reports 13015.
                    if (isLocalApplet) {
                        try {
                            val fileName = "${appId}.zip"
                            val zipFile = activity.assets.open(fileName)
                            val zipPath = ActivityUtils.getArchiveDirPath(activity, finAppInfo) + fileName
                            appPath = zipPath
                            FileUtils2.writeStream(zipFile, zipPath)
                        } catch (e: IOException) {
                            e.printStackTrace()
                            appPath = null
                        }
                    }
                    if (appPath.isNullOrBlank()) {
                        onResult(false, 13015, activity.getString(R.string.fin_applet_path_null).replaceAppletNameWithText())
                    } else {
                        val onlyFtpkg = packageManager.frameworkDir
                        val packageName = "miniprogram" + appId
                        // When the flag is set for appId, the framework directory and the app
                        // directory are copied in place of unzipping the archive. A missing
                        // framework directory fails with 10010.
                        if (FtpkgCache.isFlagSet(appId)) {
                            if (onlyFtpkg.exists()) {
                                val framework2appSet = ArrayList<File>()
                                framework2appSet += onlyFtpkg
                                framework2appSet += ActivityUtils.getAppDir(activity, storeName, version, appId)
                                FileUtils2.copyFiles(unzipTarget, framework2appSet)
                                saveUnzippedInfo(activity, appId, appType, appVersion, md5, ftpkgSha256, storeName, version, false)
                                onResult(true, null, null)
                            } else {
                                onResult(false,
                                        10010,
                                        activity.getString(R.string.fat_file_not_exist))
                            }
                        } else {
                            // Before unzipping, the old target and the framework directory are
                            // deleted, so stale files from either route do not remain.
                            FileUtils2.delete(unzipTarget)
                            if (onlyFtpkg.exists()) {
                                FileUtils2.delete(onlyFtpkg.absolutePath)
                            }

                            callback.onProgress(103, null)
                            // The key given to unzip is the digest of miniprogram followed by
                            // appId, so it depends only on appId.
                            unzip(appPath!!, unzipTarget, HashUtils.digest(packageName), null, null, object : InstallListener {
                                override fun onFailure(message: String?) {
                                    FLog.d(TAG, "onFailure : $message")
                                    onResult(false,
                                            13004,
                                            activity.getString(R.string.fin_applet_unzip_failed))
                                }

                                override fun onSuccess() {
                                    FLog.d(TAG, "onSuccess")
                                    // Progress 104 carries the archive's size in bytes as a
                                    // string.
                                    callback.onProgress(104, File(appPath!!).length().toString())
                                    onResult(true, null, null)
                                    saveUnzippedInfo(activity, appId, appType, appVersion, md5, ftpkgSha256, storeName, version, false)
                                }
                            })
                        }
                    }
                } else {
                    onResult(true, null, null)
                }
            }
        }
    }

    /**
     * Adapts the three-value result used by syncApplet to FinSimpleCallback. It always switches to
     * the activity's UI thread and drops the result if the activity is no longer usable.
     */
    private class SyncResultCallback(
            private val activity: FragmentActivity,
            private val callback: FinSimpleCallback<Any>
    ) : (Boolean, Int?, String?) -> Unit {

        override fun invoke(result: Boolean, code: Int?, msg: String?) {
            activity.runOnUiThread {
                if (activity.isUnavailable()) {
                    return@runOnUiThread
                }
                if (result) {
                    callback.onSuccess(null)
                } else {
                    // An error is forwarded with its own code and message only when both are
                    // present. Otherwise it becomes code -1 with an empty message.
                    if (code != null && msg != null) {
                        callback.onError(code, msg)
                    } else {
                        callback.onError(-1, "")
                    }
                }
            }
        }

    }

}
