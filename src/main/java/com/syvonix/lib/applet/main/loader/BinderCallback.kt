package com.syvonix.lib.applet.main.loader

import android.webkit.ValueCallback
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.download.FinAppDownloader
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.event2.AppletEventCallback
import com.syvonix.lib.applet.main.state.AppletManager
import com.syvonix.lib.applet.service.ServiceEngineView

/** An applet's loader as the runtime drives it (FinAppletLoader): its parts, the activity's lifecycle, load events and the service bridge; the load states see it as its [AppletPage]. */
interface BinderCallback : AppletPage {
    val finAppletEventCallback: AppletEventCallback
    val finAppletStateManager: AppletManager
    val finAppDownloader: FinAppDownloader
    var apisManager: ApiDispatcher
    var appService: ServiceEngineView
    var appServiceReady: Boolean
    var initialized: Boolean
    var singlePageMode: Boolean

    /** Runs [func] once the loader is set up, else [orElse]. */
    fun ifInitialized(func: (BinderCallback) -> Unit, orElse: (() -> Unit)? = null)
    fun invokeApi(event: String, params: String, callback: ICallback)
    fun reportLaunchEvent()
    fun finishApplet()
    fun sendToWebViewJSBridge(event: String?, params: String?, viewIds: IntArray?, callback: ValueCallback<String>? = null)
    fun sendToPagesJSBridge(event: String?, params: String?, viewIds: IntArray?, callback: ValueCallback<String>? = null)
    fun onLaunchCalled()
    fun onServiceStart()
    fun onServiceReady()
    fun onServiceReadyDone(params: String?, flushPending: Boolean)
    fun onNetworkStatusChange(isConnected: Boolean, networkType: String)
    fun setReferrerInfo(event: String, params: String?)

    /** A load event; [duration] is when it happened (now unless given). */
    fun onEvent(
        event: String,
        extraData: String? = null,
        duration: Long = System.currentTimeMillis(),
        result: Boolean,
        data: Map<String, Any?>? = null
    )
    fun onGetFrameworkSuccess(result: Boolean)
    fun onGetFrameworkFailure(result: Boolean, errorCode: Int, title: String, message: String)
    fun tryReuse(appInfo: FinAppInfo): Boolean
    fun onGetAppletInfoSuccess(result: Boolean, showFailureState: Boolean)
    fun onGetAppletInfoFailure(hasDownloadedApplet: Boolean, errorCode: Int, title: String, message: String)
    fun onAppletReady(finApplet: FinApplet)
}
