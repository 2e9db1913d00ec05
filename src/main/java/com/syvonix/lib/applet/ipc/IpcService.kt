package com.syvonix.lib.applet.ipc

/**
 * The main process's service as the applet process sees it: start-up and usage reports go
 * through it to the main process, which stores and uploads them; applet ids are renamed there too.
 *
 * Every report starts with the applet's identity: app id, version, sequence, whether it is a grey
 * release, framework version, group id and the store's api server.
 */
interface IpcService {

    fun insertEvent(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        eventName: String, eventData: String, timestamp: Long, eventCount: Int
    )

    fun updateEvent(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        eventName: String, timestamp: Long, eventCount: Int
    )

    fun updateEvent(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        eventName: String, eventData: String, timestamp: Long, duration: Long, eventCount: Int
    )

    fun reportStartAppDuration(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        startTime: Long, extraInfo: Int
    )

    fun reportStartAppResult(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        startTime: Long, extraInfo: Int
    )

    fun reportStartAppFromSource(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        startTime: Long, from: Int
    )

    fun reportStartAppWithExtras(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        startTime: Long, loadFinishTime: String, exitType: Int
    )

    fun reportStartAppWithSequence(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        startTime: Long, loadFinishTime: Int
    )

    fun reportStartAppWithToken(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        token: String, startTime: Long, loadFinishTime: Int
    )

    fun reportStartAppWithTiming(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        jsBridgeInitTime: String, displayedFirstRenderTime: String,
        jsBridgeInitDelay: Long, displayedFirstRenderDelay: Long, extraInfo: Int
    )

    fun reportExtendedStartApp(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        startTime: Long, loadFinishTime: Long, firstRender: String, exitType: Int
    )

    fun reportFullStartApp(
        appId: String, appVersion: String, sequence: Int, isGrayVersion: Boolean,
        frameworkVersion: String, groupId: String, apiServer: String,
        startTime: Long, displayedFirstRender: String, loadStartTime: Long,
        loadFinishTime: String, usageLogStartTime: String, exitType: Int
    )

    /** Moves what the main process keeps under an applet id to its new id. */
    fun updateAppletId(oldAppId: String, newAppId: String)

    /** Asks the host app for a web page's JS-SDK config ([params] as JSON); the answer goes to [callback]. */
    fun getJssdkConfig(params: String, callback: ICommunicate)

    /** Asks the host app for the user's profile for the applet [appId] ([finAppInfoJson]: its info). */
    fun getUserProfile(appId: String, finAppInfoJson: String, callback: ICommunicate)

    // Opening other applets from a running one ([callerInfo], [callerExtras]: the opening applet, Host.callerInfo/callerExtras).

    fun navigateToApplet(
        requestType: String?, appId: String, startParams: String, extraData: Map<String, Any>?,
        callerInfo: String, callerExtras: Map<String, Any>?, callback: ICommunicate
    )

    fun navigateToAppletWithApiServer(
        requestType: String?, apiServer: String, appId: String, startParams: String, fromAppId: String,
        extraData: Map<String, Any>?, callerInfo: String, callerExtras: Map<String, Any>?, callback: ICommunicate
    )

    /** Opens the applet [appId] from its store record [info] (JSON). */
    fun navigateToAppletWithInfo(appId: String, info: String, callerInfo: String, callerExtras: Map<String, Any>?)

    fun navigateToAppletByQrCode(qrCode: String, callerInfo: String, callerExtras: Map<String, Any>?)

    /** Returns from [appId] to the applet [fromAppId] that opened it, handing it [extraData] (JSON). */
    fun navigateBackApplet(appId: String, extraData: String, fromAppId: String)

    /** Forgets the applet [appId] as running (its process closed it). */
    fun finishRunningApplet(appId: String)

    /** Asks the host app for the user's crypto key for the applet ([finAppInfoJson]: its info); the answer (a UserCryptoKey's JSON) goes to [callback]. */
    fun getUserCryptoKey(finAppInfoJson: String, callback: ICommunicate)
}
