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
}
