package com.syvonix.lib.applet.ipc

import android.graphics.Bitmap
import android.os.RemoteException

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

    // The applet's open-type buttons (ButtonApi), answered by the host app.

    /** Asks the host app for the user's phone number; the answer (JSON) goes to [callback]. */
    fun getPhoneNumber(callback: ICommunicate)

    /** Has the user choose an avatar in the host app; the answer (JSON) goes to [callback]. */
    fun chooseAvatar(callback: ICommunicate)

    /** Asks the host app for the user's info (operateWXData); the answer (JSON) goes to [callback]. */
    @Throws(RemoteException::class)
    fun getUserInfo(callback: ICommunicate)

    /** Hands the host app an applet to share ([appInfo] as JSON, with its link) and its picture. */
    @Throws(RemoteException::class)
    fun shareAppMessage(appInfo: String, bitmap: Bitmap?, callback: ICommunicate)

    /** Tells the host app the more-menu item [menuId] it registered was clicked on [path] ([appInfo]: the applet, as JSON). */
    @Throws(RemoteException::class)
    fun onRegisteredMoreMenuItemClicked(appId: String, path: String, menuId: String, appInfo: String, bitmap: Bitmap?, callback: ICommunicate)

    /** Asks the host app to open its own app with [appParameter]; false when it does not. */
    fun launchApp(appParameter: String?): Boolean

    /** Offers the host app feedback on an applet ([appInfo]: its id, name and page, as JSON); false when it leaves it to the runtime. */
    fun feedback(appInfo: String): Boolean

    /** Asks the host app to open its customer-service chat ([params] as JSON); false when it does not. */
    fun contact(params: String): Boolean
    /** The applet [appId] came to the front (launched or brought back). */
    fun onActive(appId: String)

    /** How the launch of [appId] ended: [success], else the [errorCode] and [errorMsg] it failed with. */
    fun onAppletLaunchResult(success: Boolean, appId: String, errorCode: Int, errorMsg: String)

    /** An applet process started the applet [info] describes (its pid, task, version, session ...). */
    fun notifyAppCreate(info: RunningAppletInfo)

    /** The main process's session: it changes when the main process starts anew. */
    fun getSessionId(): String

    /** The applet [appId]'s process is to be ended (its main process started anew), and the user agreed to it. */
    fun onAppletKill(appId: String)

    fun onAppletKillConfirmed(appId: String)
}
