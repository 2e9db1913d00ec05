package com.syvonix.lib.applet.client

import android.app.Activity
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.sdk.api.AppletTraceHandler
import com.syvonix.lib.applet.sdk.api.CapsuleHandler
import com.syvonix.lib.applet.sdk.api.IAppletHandler
import com.syvonix.lib.applet.sdk.api.IAppletApiManager

/**
 * What the host app may register for the applets' process: every handler is optional, and with
 * none set the runtime goes its own way. The runtime runs in the app's process, so the applets of
 * this process are those of [FinAppClient].
 */
object FinAppProcessClient {

    /** Lets the host show its own content while an applet loads. */
    interface AppletLoadingCallback {
        fun shouldShowCustomContent(finAppInfo: FinAppInfo): Boolean
        fun showCustomContent(finAppInfo: FinAppInfo, activity: Activity, handler: AppletCustomContentHandler)
    }

    /** Told when an applet has opened from a cold start. */
    interface AppletOpenCallback {
        fun onAppletOpen(activity: Activity, appId: String, finAppInfo: FinAppInfo)
    }

    /** Answers the calls an applet makes into the host app's main process. */
    interface MainProcessCallHandler {
        fun onMainProcessCall(name: String, params: String, callback: FinSimpleCallback<String>)
    }

    /** Handed to [AppletLoadingCallback.showCustomContent] for the content the host shows. */
    class AppletCustomContentHandler

    @JvmStatic
    var appletLoadingCallback: AppletLoadingCallback? = null

    @JvmStatic
    var appletOpenCallback: AppletOpenCallback? = null

    @JvmStatic
    var mainProcessCallHandler: MainProcessCallHandler? = null

    private var appletTraceHandler: AppletTraceHandler? = null

    val appletProcessApiManager: IAppletApiManager
        get() = FinAppClient.appletApiManager

    fun setAppletTraceHandler(handler: AppletTraceHandler?) {
        appletTraceHandler = handler
    }

    @JvmStatic
    fun getAppletTraceHandler(): AppletTraceHandler? = appletTraceHandler

    private var capsuleHandler: CapsuleHandler? = null

    fun setCapsuleHandler(handler: CapsuleHandler?) {
        capsuleHandler = handler
    }

    /** The host app's handling of the capsule's more button; null: the runtime's own more menu. */
    @JvmStatic
    fun getCapsuleHandler(): CapsuleHandler? = capsuleHandler

    /** Answers web pages' jssdkConfig calls in this process; null: the main process answers them. */
    @JvmStatic
    var appletConfigHandler: IAppletHandler? = null

    /** The host app's handling of the applet process's events; null leaves them to the runtime. */
    var appletProcessHandler: com.syvonix.lib.applet.sdk.api.IAppletProcessHandler? = null
}
