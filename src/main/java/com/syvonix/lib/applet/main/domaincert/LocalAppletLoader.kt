/*
 * Starts an applet from the app info already held, without asking the server for applet info. It
 * checks the network, converts finAppInfo into an applet record, and then obtains framework info
 * unless the applet is offline web. downloadApplet then either reuses packages already listed on
 * finAppInfo or downloads the package, records its path and starts it. finAppInfo is the shared
 * state read and written along the whole path, and saveApplet is the last step of each successful
 * branch.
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

class LocalAppletLoader constructor(host: Host, appletEventCallback: AppletEventCallback) :
    DomainCertManager(host, appletEventCallback) {

    /**
     * The parent's onCreate2 runs first, then the local load begins.
     */
    override fun onCreate2() {
        super.onCreate2()
        loadLocalApplet()
    }

    /**
     * Offline web applets get a fixed framework version "0.0.0" and the frameworkInfo argument is
     * ignored. The chosen value is also copied onto the applet, so the saved record and finAppInfo
     * agree.
     */
    private fun downloadApplet(applet: FinApplet, frameworkInfo: FrameworkInfo?) {
        if (finAppInfo.isOfflineWeb) {
            finAppInfo.frameworkInfo = FrameworkInfo(version = "0.0.0")
        } else {
            finAppInfo.frameworkInfo = frameworkInfo
        }
        applet.frameworkInfo = finAppInfo.frameworkInfo
        var packages = finAppInfo.packages
        // When packages are present, nothing is downloaded and startApplet is not called here. The
        // applet is loaded, filled and saved from existing data.
        if (!packages.isNullOrEmpty()) {
            loadApplet(finAppInfo, true)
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
            finAppInfo.frameworkInfo?.version.nullToEmpty(),
            object : FinSimpleCallback<File>() {
                override fun onSuccess(file: File) {
                    storeConfig.onEvent(
                        "download_applet_done",
                        true,
                        mapOf("packageSize" to file.length())
                    )
                    // The path is set before fillAppletInfo and copied to appPath before
                    // loadApplet, so both steps see the downloaded file.
                    applet.path = file.absolutePath
                    fillAppletInfo(applet)
                    finAppInfo.appPath = applet.path
                    loadApplet(finAppInfo, true)
                    startApplet(finAppInfo)
                    saveApplet(applet)
                }

                // A null error becomes empty text, used as both the title and the message.
                override fun onError(code: Int, error: String?) {
                    notifyLoadError(
                        code,
                        error.nullToEmpty(),
                        error.nullToEmpty()
                    )
                }
            }
        )
    }

    private fun loadLocalApplet() {
        // Without a network connection the load fails at once with code 10001 and an empty title.
        if (!NetworkStatus.isNetworkConnected(activity)) {
            notifyLoadFailed(
                10001,
                "",
                activity.getString(R.string.fin_applet_network_cannot_connect).replaceAppletNameWithText()
            )
            return
        }
        val applet = finAppInfo.toFinApplet()
        // Offline web skips the framework request entirely and passes null, which downloadApplet
        // replaces with "0.0.0".
        if (finAppInfo.isOfflineWeb) {
            downloadApplet(applet, null)
            return
        }
        frameworkManager.requestFrameworkForApplet(
            finAppInfo.from,
            applet,
            finStoreConfig,
            true,
            finishCallback = { frameworkInfo ->
                downloadApplet(
                    applet,
                    frameworkInfo
                )
            }
        ) { message, code ->
            notifyLoadError(
                code,
                message,
                message
            )
        }
    }

    companion object

}
