/*
 * Decides on each load trigger whether to launch the applet from its cached record or start a
 * fresh download, and moves the page's state manager to match. Both paths look up the cached
 * applet, copy its framework fields into appInfo, then download if the record is missing, stale
 * (isCacheStale) or short of package files (isPackageMissing). A usable cache goes through
 * showApplet, which checks the project type, may show the host's custom loading content and starts
 * the cached launch. The FtpkgCache flag for the appId is cleared at the start of the normal and
 * crypt paths and set again only by the normal path.
 */
package com.syvonix.lib.applet.main.loader

import android.app.Activity

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.download.assets.FinAppletCacheAssetsHelper
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.appletPage
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.subpackage.PackageManager2
import com.syvonix.lib.applet.utils.ActivityUtils

/**
 * Every transition it starts gets loadConfig as its event callback; store, page and loader are
 * getters, so each use reads host.appletPage afresh.
 */
internal class AppletLoader(private val activity: Activity, private val host: Host, private val loadConfig: AppletEventCallback) : LoadTrigger {

    /**
     * Read once from the host; the load paths write its framework fields, so later reads of
     * frameworkVersion see the cached applet's value.
     */
    private val appInfo = host.finAppInfo
    private val store
        get() = page.appletStore
    private val page
        get() = host.appletPage
    private val loader
        get() = page.loader

    /**
     * Retry, resume and restart all land here, so they always take the crypt download, never the
     * direct one.
     */
    private fun loadCryptApplet() {
        FtpkgCache.removeFlag(appInfo.appId)
        loadCryptOrDirectDownloadApplet(true)
    }

    private fun loadNormalDownloadApplet() {
        FtpkgCache.removeFlag(appInfo.appId)
        val applet = store.findCachedApplet(appInfo.appId, appInfo.appType)
        // Copied before isPackageMissing runs, because the framework directory it checks is
        // resolved from appInfo.frameworkVersion.
        applet?.let { a ->
            appInfo.frameworkVersion = a.frameworkVersion
            appInfo.frameworkInfo = a.frameworkInfo
        }
        if (applet == null || isCacheStale(applet, appInfo) || isPackageMissing(applet, appInfo)) {
            FLog.d(TAG, "loadNormalDownloadApplet, load without cache")
            loader.transitionToNormalDownload(loadConfig)
            return
        }

        FLog.d(TAG, "loadNormalDownloadApplet, load with cache")

        val fileStorage = host.getRuntime().packageManager

        val packages = applet.packages
        // Single-ftpkg applet: the flag is set only when it has an ftpkgUrl and its framework
        // directory exists, after the handles are reset.
        if (packages == null || packages.isEmpty()) {
            if (applet.ftpkgUrl.isNotNullOrEmpty()) {
                val flag = fileStorage.getFrameworkDir().exists()
                if (flag) {
                    FtpkgCache.resetHandles()
                    // 缓存标识
                    FtpkgCache.setFlag(appInfo.appId, true)
                }
            }
        } else {
            // Subpackaged applet: the first package's ftpkgUrl decides for all. Unlike
            // isPackageMissing, temp files don't count here, so a cache holding only temp files
            // still launches, just without the flag.
            if (packages[0].ftpkgUrl.isNotNullOrEmpty()) {
                // 只要有一个分包文件存在即可
                var packageExists = false
                for (p in packages) {
                    if (fileStorage.getPackageFile(p.name).exists()) {
                        packageExists = true
                        break
                    }
                }
                if (packageExists) {
                    FtpkgCache.resetHandles()
                    // 缓存标识
                    FtpkgCache.setFlag(appInfo.appId, true)
                }
            }
        }
        showApplet(applet, appInfo)
    }

    private fun loadCryptOrDirectDownloadApplet(crypt: Boolean) {
        val applet = store.findCachedApplet(appInfo.appId, appInfo.appType)
        applet?.let { a ->
            appInfo.frameworkVersion = a.frameworkVersion
            appInfo.frameworkInfo = a.frameworkInfo
        }
        if (applet == null || isCacheStale(applet, appInfo) || isPackageMissing(applet, appInfo)) {
            FLog.d(TAG, "loadCryptOrDirectDownloadApplet, crypt:$crypt, load without cache")
            if (crypt) {
                loader.transitionToCryptDownload(loadConfig)
            } else {
                loader.transitionToDirectDownload(loadConfig)
            }
        } else {
            FLog.d(TAG, "loadCryptOrDirectDownloadApplet, crypt:$crypt, load whit cache")
            showApplet(applet, appInfo)
        }
    }

    /**
     * Force update always counts as stale and wins over a local-interface applet, which otherwise
     * never is. Temporary, remote-debug and review compare sequence (5 against cached 4 is stale);
     * trial and development compare codeId only; other types are never stale here.
     */
    private fun isCacheStale(applet: FinApplet, appInfo: FinAppInfo): Boolean {
        if (appInfo.isForceUpdate) {
            return true
        } else if (appInfo.isLocalInterfaceApplet) {
            return false
        }
        var res = if (appInfo.appType == FinAppletType.TEMPORARY.value
            || appInfo.appType == FinAppletType.REMOTE_DEBUG.value
            || appInfo.appType == FinAppletType.REVIEW.value) {
            appInfo.sequence != applet.sequence
        } else {
            false
        }
        if (!res) {
            if (appInfo.appType == FinAppletType.TRIAL.value || appInfo.appType == FinAppletType.DEVELOPMENT.value) {
                // 开发版和体验版只判断codeId
                res = appInfo.codeId != applet.codeId
            }
        }
        return res
    }

    /**
     * Subpackaged with an ftpkgUrl on the first package: missing only if no package has a final or
     * temp file, so three packages with just the second's temp file are not missing. Single-ftpkg:
     * missing when the framework directory is absent. No ftpkgUrl: not missing.
     */
    private fun isPackageMissing(applet: FinApplet, appInfo: FinAppInfo): Boolean {
        var flag = false

        val fileStorage = host.getRuntime().packageManager
        val packages = applet.packages
        if (packages != null && packages.isNotEmpty()) {
            // This return skips the offline-web check below.
            return if (packages[0].ftpkgUrl.isNotNullOrEmpty()) {
                var res = true
                for (p in packages) {
                    if (fileStorage.getPackageFile(p.name).exists() || fileStorage.getPackageTempFile(p.name).exists()) {
                        res = false
                        break
                    }
                }
                res
            } else {
                false
            }
        } else {
            if (applet.ftpkgUrl.isNotNullOrEmpty()) {
                val exists = fileStorage.getFrameworkDir().exists()
                if (!exists) {
                    flag = true
                }
            } else {
                flag = false
            }
        }

        // For offline web applets, the unzipped info is checked only when package files are
        // present, and a differing type or package hash marks it missing.
        if (!flag && applet.isOfflineWeb) {
            val webAppInfo = ActivityUtils.getUnzippedInfo(
                activity,
                appInfo.finStoreConfig?.storeName,
                appInfo.frameworkVersion, appInfo.appId
            )
            // A null unzipped info leaves it not missing; orEmpty makes a null hash and an empty
            // one equal.
            if (webAppInfo != null
                && (webAppInfo.appType != applet.appletType
                || webAppInfo.appFtpkgSha256.orEmpty() != applet.ftpkgSha256.orEmpty())
            ) {
                flag = true
            }
        }

        return flag
    }

    private fun showApplet(applet: FinApplet, appInfo: FinAppInfo) {
        // A disallowed project type fails the load with code 11013 and the project type in the
        // message, and no cached launch starts.
        if (FinAppletCacheAssetsHelper.isProjectTypeNotAllowed(host.isComponent(), appInfo._componentAllowLoadApplet, applet)) {
            loader.transitionToFailure(
                Error(
                    11013, "",
                    activity.getString(R.string.fat_incorrect_project_type, applet.projectType)
                ), false
            )
            return
        }
        // Custom content shows only when a loading callback is registered and accepts the info
        // built from the cached applet; it is posted to the UI thread.
        FinAppProcessClient.appletLoadingCallback?.let { al ->
            val finAppInfo = applet.toFinAppInfo()
            if (al.shouldShowCustomContent(finAppInfo)) {
                activity.runOnUiThread {
                    al.showCustomContent(finAppInfo, activity, FinAppProcessClient.AppletCustomContentHandler())
                }
            }
        }
        page.setLoadingEnabled(true)
        loader.transitionToHasCacheLaunch(applet, loadConfig)
    }

    override fun loadDirectOrCrypt() {
        // Manager-opened or component hosts take the crypt download on a miss, others the direct
        // one; unlike the crypt triggers, the FtpkgCache flag is not cleared first.
        loadCryptOrDirectDownloadApplet(appInfo.isFromManager || host.isComponent())
    }

    override fun retryCryptLoad() {
        loadCryptApplet()
    }

    override fun loadNormalApplet() {
        loadNormalDownloadApplet()
    }

    override fun reloadNormalApplet() {
        loadNormalDownloadApplet()

    }

    override fun resumeCryptLoad() {
        loadCryptApplet()
    }

    override fun restartCryptLoad() {
        loadCryptApplet()
    }

    override fun resumeNormalLoad() {
        loadNormalDownloadApplet()
    }

    override fun close() {
        release()
    }

    /**
     * The host is released first; for an AppHost the loading view is then turned off, the second
     * argument being the negation of isHideLoading; last the page is marked not running, not
     * loading and in background.
     */
    override fun release() {
        host.onRelease()
        if (host is AppHost) {
            host.getLoadingLayout().setLoading(false, !host.isHideLoading())
        }
        page.setAppState(false, false)
        page.setForeground(false)
    }

    /** The applet unpacked with its framework, where a single-ftpkg applet's files live. */
    private fun PackageManager2.getFrameworkDir() = ActivityUtils.getFrameworkDir(
        activity, appInfo.finStoreConfig?.storeName, appInfo.frameworkVersion, appInfo.appId
    )

    companion object {
        private const val TAG = "FinAppletLoadEntry"
    }
}
