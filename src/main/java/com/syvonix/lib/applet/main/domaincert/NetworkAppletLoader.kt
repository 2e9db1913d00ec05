/*
 * Fetches an applet's metadata from the server, copies it into finAppInfo, loads it, resolves
 * framework info, and then either reuses listed packages or downloads and starts the package.
 * Control runs from onCreate2 to fetchAppletInfo, then to the loadAppletInfo success callback,
 * then requestFrameworkForApplet, prepareApplet and finally appStore.downloadApplet. finAppInfo is
 * the shared state: its ids are rewritten before the request and again from the response, and
 * every later step reads them. The same success callback also fetches or clears domain
 * certificates for the applet's group.
 */
package com.syvonix.lib.applet.main.domaincert

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkStatus
import com.syvonix.lib.applet.modules.ext.*
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import java.io.File

class NetworkAppletLoader constructor(host: Host, appletEventCallback: AppletEventCallback) :
    DomainCertManager(host, appletEventCallback) {

    override fun onCreate2() {
        super.onCreate2()
        fetchAppletInfo()
    }

    private fun fetchAppletInfo() {
        if (!NetworkStatus.isNetworkConnected(activity)) {
            notifyLoadFailed(
                10001,
                "",
                activity.getString(R.string.fin_applet_network_cannot_connect).replaceAppletNameWithText()
            )
            return
        }
        val appId = finAppInfo.appId ?: ""
        val codeId = finAppInfo.codeId ?: ""
        // Replaced by the id the server returns for the applet
        var resolvedAppId: String = appId.ifBlank { codeId }
        finAppInfo.appId = resolvedAppId

        // A null appType or cryptInfo is sent as an empty string.
        var appType = finAppInfo.appType ?: ""
        var cryptInfo = finAppInfo.cryptInfo ?: ""
        storeConfig.onEvent(
            "get_applet_info_start",
            true
        )
        finAppInfoManager.loadAppletInfo(
            finAppInfo.from,
            host.isComponent(),
            finAppInfo._componentAllowLoadApplet,
            resolvedAppId,
            finAppInfo.sequence,
            appType,
            cryptInfo,
            null,
            appletInfo@{ applet ->
                storeConfig.onEvent(
                    "get_applet_info_done",
                    true
                )
                // A blank id in the response keeps the requested id, so finAppInfo.appId is not
                // overwritten with a blank value.
                if (applet.id.isNullOrBlank()) {
                    applet.id = resolvedAppId
                }
                resolvedAppId = applet.id
                finAppInfo.appId = resolvedAppId
                // The same fallback applies to codeId: a blank server codeId keeps the caller's
                // original codeId.
                finAppInfo.codeId = applet.codeId.orEmpty().ifBlank { codeId }
                finAppInfo.userId = applet.developer
                finAppInfo.developerStatus = applet.developerStatus
                finAppInfo.appAvatar = applet.icon
                finAppInfo.appDescription = applet.description
                finAppInfo.coreDescription = applet.coreDescription
                finAppInfo.appTitle = applet.name
                finAppInfo.appThumbnail = applet.thumbnail
                finAppInfo.appVersion = applet.version
                finAppInfo.appVersionDescription = applet.versionDescription
                // A missing sequence is stored as 0.
                finAppInfo.sequence = applet.sequence ?: 0
                finAppInfo.isGrayVersion = applet.inGrayRelease
                finAppInfo.groupId = applet.groupId
                finAppInfo.groupName = applet.groupName
                finAppInfo.info = applet.info
                finAppInfo.createdBy = applet.createdBy
                finAppInfo.createdTime = applet.createdTime
                finAppInfo.md5 = applet.fileMd5
                finAppInfo.packages = applet.packages
                finAppInfo.wechatLoginInfo = applet.wechatLoginInfo
                finAppInfo.appTag = applet.appTag
                finAppInfo.privacySettingType = applet.privacySettingType
                finAppInfo.projectType = applet.projectType
                finAppInfo.packageConfig = applet.packageConfig
                finAppInfo.ftpkgUrl = applet.ftpkgUrl
                finAppInfo.ftpkgSha256 = applet.ftpkgSha256
                finAppInfo.preFetchUrl = applet.preFetchUrl
                finAppInfo.backgroundFetchUrl = applet.backgroundFetchUrl
                // This checks the original appId, not resolvedAppId, so the id mapping from codeId
                // is updated only when the caller started from a codeId.
                if (appId.isBlank()) {
                    updateAppletId(codeId, resolvedAppId)
                }
                // Loading happens here with the fetched info, before framework info is known.
                // prepareApplet does not call loadApplet again when packages are listed.
                loadApplet(finAppInfo, true)
                // Offline web skips the framework request and also returns before the certificate
                // step below, so certificates are neither fetched nor cleared for it.
                if (finAppInfo.isOfflineWeb) {
                    prepareApplet(applet, null)
                    return@appletInfo
                }
                // A framework failure reports its message as both the title and the message
                // through notifyLoadFailed.
                frameworkManager.requestFrameworkForApplet(
                    finAppInfo.from,
                    applet,
                    finStoreConfig,
                    true,
                    finishCallback = { frameworkInfo ->
                        prepareApplet(
                            applet,
                            frameworkInfo
                        )
                    }
                ) { message, code ->
                    notifyLoadFailed(
                        code,
                        message,
                        message
                    )
                }
                // This step sits outside the framework callbacks, so it runs once
                // requestFrameworkForApplet returns, whatever that request's outcome.
                if (applet.isNeedCrt) {
                    fetchDomainCerts(applet.groupId)
                } else {
                    clearDomainCerts(applet.groupId)
                }
            }
        ) { error ->
            notifyLoadFailed(
                error.getErrorLocalCode(activity),
                error.getErrorTitle(activity),
                error.getErrorMsg(activity)
            )
        }
    }

    /**
     * Stores framework info as the local loader does ("0.0.0" for offline web), then either saves
     * from listed packages or downloads. The download requests finAppInfo.frameworkVersion rather
     * than the frameworkInfo just passed in, and after success loads with false instead of true.
     */
    fun prepareApplet(
        applet: FinApplet,
        frameworkInfo: FrameworkInfo?
    ) {
        if (finAppInfo.isOfflineWeb) {
            finAppInfo.frameworkInfo = FrameworkInfo(version = "0.0.0")
        } else {
            finAppInfo.frameworkInfo = frameworkInfo
        }
        applet.frameworkInfo = finAppInfo.frameworkInfo
        var packages = finAppInfo.packages
        if (!packages.isNullOrEmpty()) {
            loadAppletInfo(finAppInfo, applet)
            saveApplet(applet)
            return
        }
        storeConfig.onEvent(
            "download_applet_start",
            true
        )
        appStore.downloadApplet(
            finAppInfo.from,
            false,
            applet,
            finAppInfo.frameworkVersion.orEmpty(),
            object : FinSimpleCallback<File>() {
                override fun onSuccess(file: File) {
                    storeConfig.onEvent(
                        "download_applet_done",
                        true,
                        mapOf("packageSize" to file.length())
                    )
                    applet.path = file.absolutePath
                    fillAppletInfo(applet)
                    finAppInfo.appPath = applet.path
                    loadApplet(finAppInfo, false)
                    startApplet(finAppInfo)
                    saveApplet(applet)
                }

                // Download failures go to notifyLoadError, not notifyLoadFailed, and a null error
                // becomes empty text.
                override fun onError(code: Int, error: String?) {
                    notifyLoadError(
                        code,
                        error ?: "",
                        error ?: ""
                    )
                }
            }
        )
    }

    companion object

}
