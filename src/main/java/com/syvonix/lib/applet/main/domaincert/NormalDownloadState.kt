/*
 * Loads an applet on the standard launch path by fetching its info, its package and, when needed,
 * its framework through a ParallelGetter, then starting it. onCreate calls startLoading, which
 * first checks the network. It then sets up the getter with an info task, a download task, and
 * either a framework task or a framework that is already installed, and finally starts it with a
 * result callback. The info callback copies server fields into the shared finAppInfo, and the
 * later callbacks read and extend that object. Failures are reported through notifyLoadFailed or
 * notifyLoadError.
 */
package com.syvonix.lib.applet.main.domaincert

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.framework.FrameworkHelper
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.loader.LoadResult
import com.syvonix.lib.applet.main.loader.ParallelGetter
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkStatus
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orElse
import com.syvonix.lib.applet.modules.ext.replaceAppletNameWithText
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.utils.ActivityUtils
import java.io.File
import java.util.concurrent.CountDownLatch

/**
 * Download state for the standard launch path. fetchDomainCerts, clearDomainCerts,
 * notifyLoadFailed, notifyLoadError and the load and save helpers it calls come from
 * DomainCertManager or its bases.
 */
class NormalDownloadState(
    host: Host,
    eventCallback: AppletEventCallback
) : DomainCertManager(host, eventCallback) {

    companion object {
        private const val TAG = "NormalDownloadState"
    }

    private fun startLoading() {
        // Without a network, no task is built: the method reports code 10001 with an empty title
        // and the localized no-connection message, then returns.
        if (!NetworkStatus.isNetworkAvailable(activity)) {
            notifyLoadFailed(
                10001,
                "",
                activity.getString(R.string.fin_applet_network_cannot_connect).replaceAppletNameWithText()
            )
            return
        }

        // The request keys are read once, before any callback overwrites finAppInfo. A null appId
        // becomes an empty string, so the later orDefault(appId) always has a non-null fallback.
        val appId = finAppInfo.appId.orEmpty()
        val appType = finAppInfo.appType.orEmpty()
        val sequence = finAppInfo.sequence
        val grayConfigs = finAppInfo.grayAppletVersionConfigs

        // The tasks are only set up here. start, at the end of this method, is what receives the
        // result callback.
        val parallelGetter = ParallelGetter(host)
            .setAppletInfoAsyncTask(object : ParallelGetter.AppletInfoTask<FinApplet, ApiError>() {
                override fun request(
                    onSuccess: (FinApplet) -> Unit,
                    onFailure: (ApiError) -> Unit
                ) {
                    storeConfig.onEvent("get_applet_info_start", true)
                    finAppInfoManager.loadAppletInfoWithVersion(
                        finAppInfo.from,
                        host.isComponent(),
                        finAppInfo._componentAllowLoadApplet,
                        finAppInfo.isLocalInterfaceApplet,
                        appId,
                        appType,
                        sequence,
                        null,
                        grayConfigs,
                        finAppInfo.startParams,
                        finAppInfo.extraData,
                        {
                            FLog.d(TAG, "setPreGetAppletInfoTask onSuccess ")
                            storeConfig.onEvent("get_applet_info_done", true)
                            // The cached launch info is overwritten with the server's values. The
                            // id falls back to the requested appId when the server omits it, and a
                            // missing sequence becomes 0; for example, a null sequence stores 0
                            // and not the sequence that was requested.
                            finAppInfo.appId = it.id.orDefault(appId)
                            finAppInfo.codeId = it.codeId
                            finAppInfo.userId = it.developer
                            finAppInfo.developerStatus = it.developerStatus
                            finAppInfo.appAvatar = it.icon
                            finAppInfo.appDescription = it.description
                            finAppInfo.coreDescription = it.coreDescription
                            finAppInfo.appTitle = it.name
                            finAppInfo.appThumbnail = it.thumbnail
                            finAppInfo.appVersion = it.version
                            finAppInfo.appVersionDescription = it.versionDescription
                            finAppInfo.sequence = it.sequence ?: 0
                            finAppInfo.isGrayVersion = it.inGrayRelease
                            finAppInfo.groupId = it.groupId
                            finAppInfo.groupName = it.groupName
                            finAppInfo.info = it.info
                            finAppInfo.createdBy = it.createdBy
                            finAppInfo.createdTime = it.createdTime
                            finAppInfo.md5 = it.fileMd5
                            finAppInfo.packages = it.packages
                            finAppInfo.wechatLoginInfo = it.wechatLoginInfo
                            finAppInfo.appTag = it.appTag
                            finAppInfo.privacySettingType = it.privacySettingType
                            finAppInfo.projectType = it.projectType
                            finAppInfo.packageConfig = it.packageConfig
                            finAppInfo.extraData = it.extraData
                            finAppInfo.ftpkgUrl = it.ftpkgUrl
                            finAppInfo.ftpkgSha256 = it.ftpkgSha256
                            finAppInfo.preFetchUrl = it.preFetchUrl
                            finAppInfo.backgroundFetchUrl = it.backgroundFetchUrl
                            // The first loadApplet call passes true, right after the info arrives
                            // and before the package exists. The second call, in the result
                            // callback, passes false.
                            loadApplet(finAppInfo, true)
                            // The server's isNeedCrt flag chooses between fetching and clearing
                            // the domain certificates for the applet's group.
                            if (it.isNeedCrt) {
                                fetchDomainCerts(it.groupId)
                            } else {
                                clearDomainCerts(it.groupId)
                            }
                            // The getter is signalled only after finAppInfo and the certificate
                            // step have been updated.
                            onSuccess(it)
                        },
                        {
                            // An info failure is reported as a load failure, with the error's
                            // localized code, title and message, before the getter is told.
                            notifyLoadFailed(
                                it.getErrorLocalCode(activity),
                                it.getErrorTitle(activity),
                                it.getErrorMsg(activity)
                            )
                            onFailure(it)
                        }
                    )
                }
            })
            .setDownloadAppletTask(object : ParallelGetter.AppletDownloadTask() {
                override fun downloadApplet(
                    applet: FinApplet,
                    callback: ParallelGetter.DownloadCallback,
                    latch: CountDownLatch
                ) {
                    // The second argument is passed as false. The applet's frameworkVersion is
                    // passed as well, or an empty string when it is null.
                    appStore.downloadApplet(
                        finAppInfo.from,
                        false,
                        applet,
                        applet.frameworkVersion.orEmpty(),
                        object : FinSimpleCallback<File>() {
                            override fun onSuccess(data: File) {
                                FLog.d(TAG, "downloadApplet onSuccess")
                                storeConfig.onEvent(
                                    "download_applet_done",
                                    true,
                                    mapOf("packageSize" to data.length())
                                )
                                // A successful download is wrapped in AppletStats with a false
                                // flag and the downloaded file, and carries no error.
                                val result = LoadResult<ParallelGetter.AppletStats, ApiError>(
                                    ParallelGetter.AppletStats(false, data),
                                    null
                                )
                                callback.onDownloaded(result)
                                // Each branch counts the latch down once, after it has reported
                                // its result to the callback.
                                latch.countDown()
                            }

                            override fun onError(code: Int, error: String?) {
                                FLog.d(TAG, "downloadApplet onFailure code:$code error:$error")
                                // A null error text produces no ApiError, so the report falls back
                                // to code 9000 with an empty title and message; for example,
                                // onError(500, null) notifies 9000, "", "".
                                val e1 = error?.let { ApiError.withError(it, code) }
                                // A download error is reported with notifyLoadError, while info
                                // and framework errors use notifyLoadFailed.
                                notifyLoadError(
                                    e1?.getErrorLocalCode(activity) ?: 9000,
                                    e1?.getErrorTitle(activity).orEmpty(),
                                    e1?.getErrorMsg(activity).orEmpty()
                                )
                                // The failure result has no stats, and its error e1 may itself be
                                // null.
                                val result = LoadResult<ParallelGetter.AppletStats, ApiError>(null, e1)
                                callback.onDownloaded(result)
                                latch.countDown()
                            }
                        }
                    )
                    // This start event is logged after downloadApplet returns. If the callback ran
                    // synchronously, it follows the done event.
                    storeConfig.onEvent("download_applet_start", true)
                }
            })

        // A locally stored framework is reused only when no update is forced and it is already installed.
        var frameworkInfo: FrameworkInfo? = null
        var isFrameworkInstalled = false
        // Local interface applets skip the lookup and leave frameworkInfo null, so the framework
        // task below is always registered for them.
        if (!finAppInfo.isForceUpdate && !finAppInfo.isLocalInterfaceApplet) {
            val frameworkName = finStoreConfig.storeName
            frameworkInfo = FrameworkHelper.loadFrameworkInfo(activity, frameworkName)
            if (frameworkInfo != null) {
                // Installation is checked against the version in the stored framework info. A
                // stored record whose version is not installed therefore still leads to a fetch.
                isFrameworkInstalled =
                    ActivityUtils.isFrameworkInstalled(activity, frameworkName, frameworkInfo.version)
            }
        }

        // A remote fetch is set up in three cases: a forced update, no stored info, or a stored
        // version that is not installed. Otherwise the stored info goes straight to the getter.
        if (finAppInfo.isForceUpdate || frameworkInfo == null || !isFrameworkInstalled) {
            parallelGetter.setFrameworkTask(object :
                ParallelGetter.FrameworkTask<FinApplet>() {
                override fun fetch(
                    applet: FinApplet,
                    callback: ParallelGetter.FrameworkInfoCallback,
                    latch: CountDownLatch
                ) {
                    frameworkManager.requestFrameworkForApplet(
                        finAppInfo.from,
                        applet,
                        finStoreConfig,
                        true,
                        finAppInfo.extraData,
                        {
                            FLog.d(TAG, "getFramework onSuccess")
                            // The fetched info is stored on finAppInfo before the getter is told.
                            // The result callback later sets it again from the frameworkInfo
                            // argument.
                            finAppInfo.frameworkInfo = it
                            val result = LoadResult<FrameworkInfo, ApiError>(
                                it,
                                null
                            )
                            callback.onFrameworkSuccess(result)
                            latch.countDown()
                        },
                        { error, code ->
                            val e1 = ApiError.withError(error, code)
                            notifyLoadFailed(
                                e1.getErrorLocalCode(activity),
                                e1.getErrorTitle(activity),
                                e1.getErrorMsg(activity)
                            )
                            val result = LoadResult<FrameworkInfo, ApiError>(null, e1)
                            callback.onFrameworkFailure(result)
                            latch.countDown()
                        }
                    )
                }
            })
        } else {
            parallelGetter.setFrameworkInfo(frameworkInfo)
        }

        parallelGetter.start(object : ParallelGetter.ResultCallback {
            override fun onSuccess(
                applet: FinApplet,
                frameworkInfo: FrameworkInfo?,
                result: ParallelGetter.AppletStats
            ) {
                // An offline web applet gets a FrameworkInfo with version "0.0.0" in place of
                // whatever the getter returned.
                if (finAppInfo.isOfflineWeb) {
                    finAppInfo.frameworkInfo = (
                        FrameworkInfo(
                            version = "0.0.0"
                        )
                    )
                } else {
                    finAppInfo.frameworkInfo = frameworkInfo
                }
                // The applet record copies finAppInfo's framework, so saveApplet stores the same
                // value.
                applet.frameworkInfo = finAppInfo.frameworkInfo

                // Only a downloaded file updates the paths. When the file is null, applet.path and
                // appPath keep their earlier values.
                if (result.file != null) {
                    applet.path = result.file.absolutePath
                    finAppInfo.appPath = applet.path
                }

                // Subpackaged results go through loadAppletInfo. All others are filled, loaded
                // with false and started right here.
                if (result.isSubPackaged) {
                    loadAppletInfo(finAppInfo, applet)
                } else {
                    fillAppletInfo(applet)
                    loadApplet(finAppInfo, false)
                    startApplet(finAppInfo)
                }
                // The applet is saved in both branches, after its framework and path fields have
                // been set.
                saveApplet(applet)
            }

            override fun onFailure(e1: ApiError) {
                FLog.d(TAG, "onGetAppletException $e1")
                // A failure from the getter is reported as a load error, while onError below is
                // reported as a load failure.
                notifyLoadError(
                    e1.getErrorLocalCode(activity),
                    e1.getErrorTitle(activity),
                    e1.getErrorMsg(activity)
                )
            }

            override fun onError(e1: ApiError) {
                FLog.d(TAG, "onGetFrameworkException $e1")
                notifyLoadFailed(
                    e1.getErrorLocalCode(activity),
                    e1.getErrorTitle(activity),
                    e1.getErrorMsg(activity)
                )
            }
        })
    }

    override fun onCreate() {
        // super.onCreate runs first, and each onCreate call starts exactly one loading pass.
        super.onCreate()
        startLoading()
    }

}
