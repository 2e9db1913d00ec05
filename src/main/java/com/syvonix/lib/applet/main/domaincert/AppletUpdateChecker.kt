/*
 * Checks a running applet for a newer release and applies it. After a 1.5 second main-thread
 * delay, checkUpdate fetches fresh applet info, copies display fields into both finAppInfo and the
 * shared applet entity, and decides whether the package must be replaced. The host is then
 * reloaded, and either an offline-web path or a framework request follows, which downloads a whole
 * package or subpackages, or only refreshes the framework record. Downloads end in
 * onDownloadSuccess, which copies the fetched record into applet, launches it and may persist it,
 * while domain certificates are fetched or cleared according to isNeedCrt. The applet field is
 * mutated in place throughout, so every step sees the others' writes.
 */
package com.syvonix.lib.applet.main.domaincert

import android.text.TextUtils
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.framework.FrameworkHelper
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.launchApplet
import com.syvonix.lib.applet.main.state2.FailureState
import com.syvonix.lib.applet.main.state2.PageErrorState
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.ext.isNotNullOrEmpty
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.MainThreadHandler
import java.io.File

/**
 * @param applet 应用实体
 */
internal class AppletUpdateChecker(host: Host, private val applet: FinApplet, callback: AppletEventCallback) : DomainCertManager(host, callback) {

    companion object {
        /**
         * Log tag shared by every FLog call in this class.
         */
        private const val TAG = "CheckUpdateState"
    }

    /**
     * Picks the info request by app type. Release and review builds, and local-interface applets,
     * are loaded by appId with version, sequence, gray configs and the current applet; every other
     * type is loaded by codeId with the crypt info. Both forward success and error to the caller's
     * lambdas.
     */
    private fun loadApplet(success: (FinApplet) -> Unit, error: (ApiError) -> Unit) {
        val cryptInfo = finAppInfo.cryptInfo.nullToEmpty()
        val appType = finAppInfo.appType.nullToEmpty()
        if (appType == FinAppletType.RELEASE.value || appType == FinAppletType.REVIEW.value || finAppInfo.isLocalInterfaceApplet) {
            finAppInfoManager.loadAppletInfoWithVersion(finAppInfo.from, host.isComponent(), finAppInfo._componentAllowLoadApplet, finAppInfo.isLocalInterfaceApplet, finAppInfo.appId.nullToEmpty(), appType, finAppInfo.sequence, applet, finAppInfo.grayAppletVersionConfigs, finAppInfo.startParams, finAppInfo.extraData, success, error)
        } else {
            finAppInfoManager.loadAppletInfo(finAppInfo.from, host.isComponent(), finAppInfo._componentAllowLoadApplet, finAppInfo.codeId.nullToEmpty(), finAppInfo.sequence, appType, cryptInfo, null, success, error)
        }
    }

    /**
     * Starts a reload of finAppInfo. When it finishes, the host components learn whether a package
     * update was detected, so the same reload serves both the update and the no-update cases.
     */
    private fun handleAppInfo(
            finAppInfo: FinAppInfo,
            needCheckUpdate: Boolean
    ) {
        val callback = {
            hostComponents.onReloadFinished(true, needCheckUpdate)
        }
        reloadApplet(finAppInfo, callback)
    }

    /**
     * Reports a failed info request to the host components; it is called only from the error
     * branch of checkUpdate.
     */
    private fun notifyUpdateError(code: Int, title: String, description: String) {
        hostComponents.onUpdateError(true, code, title, description)
    }

    /**
     * Overwrites the held applet entity with the fetched record and refreshes derived info through
     * fillAppletInfo. Framework info is kept for offline-web applets, and hashcode is replaced
     * only by a non-empty value, so an empty server hashcode keeps the local one.
     */
    private fun copyAppletData(app: FinApplet) {
        applet.requestType = app.requestType;
        applet.id = app.id
        applet.description = app.description
        applet.coreDescription = app.coreDescription
        applet.appletType = app.appletType
        applet.developer = app.developer
        applet.developerStatus = app.developerStatus
        applet.groupId = app.groupId
        applet.groupName = app.groupName
        applet.icon = app.icon
        applet.info = app.info
        applet.name = app.name
        applet.thumbnail = app.thumbnail
        applet.timeLastUsed = app.timeLastUsed
        applet.url = app.url
        applet.timeLastUsed = System.currentTimeMillis()
        applet.version = app.version
        applet.versionDescription = app.versionDescription
        applet.sequence = app.sequence
        applet.fileMd5 = app.fileMd5.nullToEmpty()
        applet.apiUrl = app.apiUrl
        if (!applet.isOfflineWeb) {
            applet.frameworkInfo = app.frameworkInfo
        }
        applet.inGrayRelease = app.inGrayRelease
        applet.path = app.path
        applet.isNeedCrt = app.isNeedCrt
        applet.packages = app.packages
        applet.createdBy = app.createdBy
        applet.createdTime = app.createdTime
        applet.wechatLoginInfo = app.wechatLoginInfo
        applet.appTag = app.appTag
        applet.privacySettingType = app.privacySettingType
        applet.projectType = app.projectType
        applet.packageConfig = app.packageConfig
        applet.extraData = app.extraData
        applet.ftpkgSha256 = app.ftpkgSha256
        applet.ftpkgUrl = app.ftpkgUrl
        applet.preFetchUrl = app.preFetchUrl
        applet.backgroundFetchUrl = app.backgroundFetchUrl
        if (!app.hashcode.isNullOrEmpty()) {
            applet.hashcode = app.hashcode
        }
        fillAppletInfo(applet)
    }

    /**
     * Entry point, run from onCreate2; the request type is set on applet before the delayed
     * request is posted.
     */
    fun checkUpdate() {
        FLog.d(TAG, "checkUpdate start")
        applet.requestType = finAppInfo.requestType
        // The whole check runs 1500 ms later from the main thread handler.
        MainThreadHandler.getInstance().postDelayed({
            storeConfig.onEvent("get_applet_info_start", false)
            loadApplet({ app ->
                FLog.d(TAG, "startAppThenCheckUpdate getAppletInfo onSuccess")
                // Marks the host as in error when the loader already shows a failure or page-error
                // state, and clears the mark otherwise, since the boolean is passed either way.
                val state = hostComponents.loader.getCurrentState()
                (state is FailureState || state is PageErrorState).also {
                    host.setErrorState(it)
                }

                storeConfig.onEvent("get_applet_info_done", false)
                // These fields are refreshed on both objects before the update decision, so they
                // change even when no package is downloaded.
                finAppInfo.info = app.info
                finAppInfo.privacySettingType = app.privacySettingType
                finAppInfo.wechatLoginInfo = app.wechatLoginInfo
                finAppInfo.backgroundFetchUrl = app.backgroundFetchUrl
                finAppInfo.preFetchUrl = app.preFetchUrl
                finAppInfo.appTag = app.appTag
                applet.info = app.info
                applet.privacySettingType = app.privacySettingType
                applet.wechatLoginInfo = app.wechatLoginInfo
                applet.backgroundFetchUrl = app.backgroundFetchUrl
                applet.preFetchUrl = app.preFetchUrl
                applet.appTag = app.appTag

                fillAppletInfo(applet)

                // Decides whether the local package is stale, by kind. A subpackaged applet is
                // stale if the new record has no packages or if version, sequence or MD5 differ.
                // Otherwise it is stale if the new record now has packages or if version or
                // sequence differ, plus a hash test chosen by the ftpkg flag.
                val needUpdate = (applet.packages.isNullOrEmpty().not()).let { oldHasPkg ->
                    (app.packages.isNullOrEmpty().not()).let { newHasPkg ->
                        if (oldHasPkg) { // 分包小程序
                            !newHasPkg || applet.version != app.version || applet.sequence != app.sequence || applet.fileMd5.nullToEmpty() != app.fileMd5
                        } else { // ftpkg小程序或普通小程序
                            // With the ftpkg flag set, a hash mismatch counts only when both
                            // SHA-256 and MD5 differ; for example, an equal SHA-256 with a
                            // different MD5 gives no update.
                            if (FtpkgCache.isFlagSet(finAppInfo.appId)) {
                                newHasPkg || applet.version != app.version || applet.sequence != app.sequence ||
                                        (applet.ftpkgSha256.nullToEmpty() != app.ftpkgSha256 && applet.fileMd5.nullToEmpty() != app.fileMd5)
                            } else {
                                // Without the flag, the stored MD5 is also checked against the MD5
                                // computed from the file at applet.path, so a changed local file
                                // triggers a download.
                                newHasPkg || applet.version != app.version || applet.sequence != app.sequence || applet.fileMd5.nullToEmpty() != app.fileMd5 || applet.fileMd5 != FileUtils2.calculateMd5(File(applet.path))
                            }
                        }
                    }
                }
                // The server hashcode is adopted here only when no download follows; otherwise
                // copyAppletData sets it after the download.
                if (!app.hashcode.isNullOrEmpty() && !needUpdate) {
                    applet.hashcode = app.hashcode
                }
                if (needUpdate) {
                    handleAppInfo(finAppInfo, true)
                } else {
                    FLog.d(TAG, "The applet already exists, it does not need to be updated")
                    handleAppInfo(finAppInfo, false)
                }
                // Offline-web applets skip the framework request. A stale subpackaged record goes
                // straight to onDownloadSuccess with no file, and a stale single package is
                // downloaded with no framework info.
                if (finAppInfo.isOfflineWeb) {
                    if (needUpdate) {
                        if (!app.packages.isNullOrEmpty()) {
                            onDownloadSuccess(app, null, null, true)
                        } else {
                            downloadApplet(finAppInfo.from, app, null)
                        }
                    }
                    if (app.isNeedCrt) {
                        fetchDomainCerts(app.groupId)
                    } else {
                        clearDomainCerts(app.groupId)
                    }
                } else {
                    // When the framework comes as ftpkg and its zip for the current version is
                    // empty or absent (File.length returns 0 then), the zip, the helper's copy and
                    // the framework directory are deleted before the framework is requested.
                    if (finAppInfo.frameworkInfo?.ftpkgUrl.isNotNullOrEmpty()) {
                        val frameworkFile = ActivityUtils.getFrameworkZipFile(activity, finStoreConfig.storeName, finAppInfo.frameworkInfo!!.version)
                        if (frameworkFile.length() <= 0) {
                            frameworkFile.delete()
                            FrameworkHelper.deleteFrameworkZip(activity, finStoreConfig.storeName, finAppInfo.frameworkInfo!!.version)
                            ActivityUtils.getFrameworkDir(activity, finStoreConfig.storeName).delete()
                        }
                    }
                    // On failure, the framework request only logs, so neither a download nor
                    // certificate handling happens on that path.
                    frameworkManager.requestFrameworkForApplet(finAppInfo.from, app, finStoreConfig, false, finAppInfo.extraData, { frameworkInfo ->
                        if (finAppInfo.frameworkInfo == null) {
                            // An existing framework info on finAppInfo is not replaced; the new
                            // one is still passed on to downloads and updateFrameworkInfo.
                            finAppInfo.frameworkInfo = frameworkInfo
                        }

                        val frameworkVersion = frameworkInfo.version
                        if (needUpdate) {
                            // Records without packages are downloaded as one file; subpackaged
                            // ones go through loadAppletPackage with the framework version.
                            if (app.packages.isNullOrEmpty()) {
                                downloadApplet(finAppInfo.from, app, frameworkInfo)
                            } else {
                                loadAppletPackage(true, frameworkVersion, app, finAppInfo.startParams, object : FinSimpleCallback<File>() {
                                    override fun onError(code: Int, msg: String?) {
                                        FLog.d(TAG, "Pre downloadSubpackages onError $code, $msg")
                                        handleDownloadError(code, msg.nullToEmpty(), frameworkInfo)
                                    }

                                    override fun onSuccess(data: File) {
                                        FLog.d(TAG, "Pre downloadSubpackages onSuccess")
                                        // save is false here, so this path launches the applet and
                                        // updates framework info without calling saveApplet.
                                        onDownloadSuccess(app, null, frameworkInfo, false)
                                        updateFrameworkInfo(frameworkInfo)
                                    }

                                })
                            }
                        } else {
                            // With no package update but a new framework version, ftpkg applets
                            // need their cached package files copied into the applet directory for
                            // that version, because the directory path includes the framework
                            // version.
                            if (applet.frameworkVersion != frameworkVersion) {
                                //切换ftpkg包时，需要判断 ftpkg 缓存，拷贝对应的包过来
                                if (FtpkgCache.isFlagSet(finAppInfo.appId)) {
                                    finAppInfo.packages?.forEach {
                                        val packageFile: File = finContext.packageManager.getPackageFile(it.name)
                                        if (packageFile.exists()) {
                                            // The target is the applet directory for the store,
                                            // framework version and appId, followed by the package
                                            // name plus FILE_SUFFIX; cache files that do not exist
                                            // are skipped.
                                            val fullPathName: String = ActivityUtils.getAppletDir(activity, applet.finStoreName, frameworkVersion, finAppInfo.appId).absolutePath + File.separator + it.name + ActivityUtils.FILE_SUFFIX
                                            FileUtils2.copyFile(packageFile.absolutePath, fullPathName)
                                        }
                                    }
                                }
                            }
                            updateFrameworkInfo(frameworkInfo)
                        }
                        // Certificates follow the fetched record: they are fetched for its group
                        // when isNeedCrt is set and cleared for that group otherwise.
                        if (app.isNeedCrt) {
                            fetchDomainCerts(app.groupId)
                        } else {
                            clearDomainCerts(app.groupId)
                        }
                    }, { name, code ->
                        FLog.d(TAG, "getFramework failed : $name $code")
                    })
                }
            }, { apiError ->
                FLog.e(TAG, "startAppThenCheckUpdate getAppletInfo error : " + apiError.error)
                // Any info failure marks the host as errored, but a notice is raised only when the
                // local code needs an alert and the API errorCode is 4 or 5.
                host.setErrorState(true)
                val code = apiError.getErrorLocalCode(activity)
                if (ApiError.isNeedAlert(code) && (apiError.errorCode == 4 || apiError.errorCode == 5)) {
                    notifyUpdateError(code, apiError.getErrorTitle(activity), apiError.getErrorMsg(activity))
                }
            })
        }, 1500)
    }

    /**
     * Lifecycle hook; the update check starts once the parent's onCreate2 has run.
     */
    override fun onCreate2() {
        super.onCreate2()
        checkUpdate()
    }

    /**
     * Downloads a full package. Offline-web callers pass null framework info, so no framework
     * version is supplied in that case.
     */
    private fun downloadApplet(
            apiVersion: Int,
            app: FinApplet,
            frameworkInfo: FrameworkInfo?
    ) {
        storeConfig.onEvent("download_applet_start", false)
        val version = frameworkInfo?.version ?: ""
        appStore.downloadApplet(apiVersion, true, app, version, object : FinSimpleCallback<File>() {
            override fun onSuccess(data: File) {
                storeConfig.onEvent("download_applet_done", false, mapOf(Pair("packageSize", data.length())))
                FLog.d(TAG, "startAppThenCheckUpdate downloadApplet onSuccess")
                // For non-offline-web applets, the ftpkg flag is reset from whether this record
                // has an ftpkgUrl. That flag chooses the hash test in the next checkUpdate and the
                // package copy on framework changes.
                if (!finAppInfo.isOfflineWeb) {
                    if (TextUtils.isEmpty(app.ftpkgUrl).not()) {
                        FtpkgCache.setFlag(finAppInfo.appId, true)
                    } else {
                        FtpkgCache.setFlag(finAppInfo.appId, false)
                    }
                }
                // save is true, so the downloaded applet is persisted after launch.
                onDownloadSuccess(app, data, frameworkInfo, true)
            }

            override fun onError(code: Int, msg: String?) {
                handleDownloadError(code, msg.nullToEmpty(), frameworkInfo)
            }

        })
    }

    /**
     * Framework info is updated even when the download failed, then the message is reported as
     * both title and description.
     */
    private fun handleDownloadError(code: Int, msg: String, frameworkInfo: FrameworkInfo?) {
        frameworkInfo?.let {
            updateFrameworkInfo(it)
        }
        notifyLoadError(code, msg, msg)
    }

    /**
     * Completes an update. It attaches framework info and the downloaded file path when given
     * (file is null for subpackages), stamps the use time, copies the record into applet, launches
     * it, and saves only when save is true.
     */
    private fun onDownloadSuccess(app: FinApplet, file: File?, frameworkInfo: FrameworkInfo?, save: Boolean) {
        if (frameworkInfo != null) {
            app.frameworkInfo = frameworkInfo
        }
        app.timeLastUsed = System.currentTimeMillis()
        file?.let {
            app.path = it.absolutePath
        }
        copyAppletData(app)
        startApplet(finAppInfo)
        if (save) {
            saveApplet(applet)
        }
    }

    /**
     * Replaces applet's framework info unless an existing one has the same download MD5 and ftpkg
     * SHA-256. With no existing info, it always replaces it and refills applet info.
     */
    private fun updateFrameworkInfo(frameworkInfo: FrameworkInfo) {
        frameworkInfo.let { newInfo ->
            applet.frameworkInfo?.let { oldInfo ->
                //MD5和Sha256相同认为Framework没有变化
                if (oldInfo.downMd5 == newInfo.downMd5 && oldInfo.ftpkgSha256 == newInfo.ftpkgSha256) {
                    return
                }
            }
        }
        applet.frameworkInfo = frameworkInfo
        fillAppletInfo(applet)
    }

    /**
     * Launches through the host, then tells the host components that the launch happened.
     */
    override fun startApplet(finAppInfo: FinAppInfo) {
        host.launchApplet(finAppInfo)
        hostComponents.onAppletLaunched(true)
    }

    /**
     * Load errors from downloads are passed to the host components' reporter.
     */
    override fun notifyLoadError(code: Int, title: String, description: String) {
        hostComponents.reportLoadError(true, code, title, description)
    }

}
