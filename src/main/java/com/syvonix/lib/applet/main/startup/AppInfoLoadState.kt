/*
 * Startup state that fills the shared finAppInfo from a stored FinApplet record and then reloads
 * the applet. The flow is: copy the applet fields into finAppInfo, copy requestType back onto the
 * applet, and then either reload at once or first fetch the framework and reload from the success
 * callback. Framework request failures go to notifyLoadFailed and start no reload. onCreate2
 * starts this chain, so copyAppInfo runs before anything in this class reads finAppInfo.
 */
package com.syvonix.lib.applet.main.startup

import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.domaincert.DomainCertManager
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.utils.ActivityUtils

internal class AppInfoLoadState(
    host: Host,
    val applet: FinApplet,
    callback: AppletEventCallback
) : DomainCertManager(host, callback) {

    override fun onCreate2() {
        super.onCreate2()
        loadFrameworkAndStart()
    }

    private fun loadFrameworkAndStart() {
        copyAppInfo()
        // Copies requestType the other way, from finAppInfo onto the applet, so the record saved
        // at the end carries it.
        applet.requestType = finAppInfo.requestType
        // Offline-web applets, and applets whose framework version is already ready for this
        // store, skip the framework download. A null frameworkVersion is checked as an empty
        // string.
        if (finAppInfo.isOfflineWeb) {
            startOfflineWeb(finAppInfo)
        } else if (ActivityUtils.isFrameworkReady(
                activity,
                finStoreConfig.storeName,
                applet.frameworkVersion ?: ""
            )
        ) {
            startOfflineWeb(finAppInfo)
        } else {
            // Otherwise the framework is requested. The reload happens only in the success
            // callback, after the returned info is stored as frameworkInfo.
            frameworkManager.requestFrameworkForApplet(
                finAppInfo.from,
                applet,
                finStoreConfig,
                false,
                finAppInfo.extraData,
                { info ->
                    finAppInfo.frameworkInfo = info
                    startOfflineWeb(finAppInfo)
                },
                { errorMessage, code ->
                    val error = ApiError.withError(errorMessage, code)
                    // On failure, the ApiError built from the message and code supplies the
                    // localized code, title and message, and no reload is started.
                    notifyLoadFailed(
                        code = error.getErrorLocalCode(activity),
                        errorMsg = error.getErrorTitle(activity),
                        sceneMsg = error.getErrorMsg(activity)
                    )
                })
        }

        // Reached on every branch, the failure branch included, because neither callback returns
        // early from this method.
        saveApplet(applet)
    }

    /**
     * Reloads with the given info. When the reload finishes, the host is told it has ended and the
     * reloading flag is cleared.
     */
    fun startOfflineWeb(finAppInfo: FinAppInfo) {
        reloadApplet(finAppInfo) {
            hostComponents.onReloadFinished(false, false)
            hostComponents.setReloading(false)
        }
    }

    fun copyAppInfo() {
        finAppInfo.appId = applet.id
        finAppInfo.codeId = applet.codeId
        // A null applet type falls back to "release", and a null sequence further down falls back
        // to 0. The other fields are copied as they are.
        finAppInfo.appType = applet.appletType ?: "release"
        finAppInfo.userId = applet.developer
        finAppInfo.developerStatus = applet.developerStatus
        finAppInfo.appPath = applet.path
        finAppInfo.appAvatar = applet.icon
        finAppInfo.appDescription = applet.description
        finAppInfo.coreDescription = applet.coreDescription
        finAppInfo.appTitle = applet.name
        finAppInfo.appThumbnail = applet.thumbnail
        finAppInfo.appVersion = applet.version
        finAppInfo.appVersionDescription = applet.versionDescription
        finAppInfo.sequence = applet.sequence ?: 0
        finAppInfo.isGrayVersion = applet.inGrayRelease
        finAppInfo.groupId = applet.groupId
        finAppInfo.groupName = applet.groupName
        finAppInfo.info = applet.info
        finAppInfo.frameworkVersion = applet.frameworkVersion
        finAppInfo.frameworkInfo = applet.frameworkInfo
        finAppInfo.createdBy = applet.createdBy
        finAppInfo.createdTime = applet.createdTime
        finAppInfo.md5 = applet.fileMd5
        finAppInfo.packages = applet.packages
        finAppInfo.wechatLoginInfo = applet.wechatLoginInfo
        finAppInfo.appTag = applet.appTag
        finAppInfo.privacySettingType = applet.privacySettingType
        finAppInfo.projectType = applet.projectType
        finAppInfo.packageConfig = applet.packageConfig
        finAppInfo.ftpkgSha256 = applet.ftpkgSha256
        finAppInfo.ftpkgUrl = applet.ftpkgUrl
        finAppInfo.preFetchUrl = applet.preFetchUrl
        finAppInfo.backgroundFetchUrl = applet.backgroundFetchUrl
    }

}
