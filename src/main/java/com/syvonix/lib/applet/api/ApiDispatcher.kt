package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.api.applet.AppletListApi
import com.syvonix.lib.applet.api.applet.ReportApi
import com.syvonix.lib.applet.api.auth.AuthSettingApi
import com.syvonix.lib.applet.api.canvas.CanvasModule
import com.syvonix.lib.applet.api.device.ScanResultJson
import com.syvonix.lib.applet.api.device.SystemInfoApi
import com.syvonix.lib.applet.api.finstoreconfig.MoreMenuApi
import com.syvonix.lib.applet.api.finstoreconfig.OperateWxDataApi
import com.syvonix.lib.applet.api.finstoreconfig.ShareAppMessageModule
import com.syvonix.lib.applet.api.globals.GlobalVariablesApi
import com.syvonix.lib.applet.api.htmlparams.NonBusinessDomainParamsApi
import com.syvonix.lib.applet.api.htmlparams.WebModule
import com.syvonix.lib.applet.api.media.CameraModule
import com.syvonix.lib.applet.api.media.ChooseMediaApi
import com.syvonix.lib.applet.api.media.ImageApi
import com.syvonix.lib.applet.api.media.ImageInfoModule
import com.syvonix.lib.applet.api.media.LivePlayerTaskApi
import com.syvonix.lib.applet.api.media.LivePusherTaskApi
import com.syvonix.lib.applet.api.media.NativeViewTaskApi
import com.syvonix.lib.applet.api.media.VideoModule
import com.syvonix.lib.applet.api.menu.MenuButtonApi
import com.syvonix.lib.applet.api.net.DownloadFileApi
import com.syvonix.lib.applet.api.net.RequestApi
import com.syvonix.lib.applet.api.net.TaskAbortApi
import com.syvonix.lib.applet.api.net.UploadModule
import com.syvonix.lib.applet.api.performance.PerformanceApi
import com.syvonix.lib.applet.api.sharemenu.ShareMenuApi
import com.syvonix.lib.applet.api.socket.WebSocketApi
import com.syvonix.lib.applet.api.ui.AlertApi
import com.syvonix.lib.applet.api.ui.ButtonApi
import com.syvonix.lib.applet.api.ui.KeyboardApi
import com.syvonix.lib.applet.api.ui.PageScrollApi
import com.syvonix.lib.applet.api.ui.TabBarApi
import com.syvonix.lib.applet.api.ui.WindowSizeApi
import com.syvonix.lib.applet.api.ui.WebViewUrlApi
import com.syvonix.lib.applet.api.vconsole.VConsoleApi
import com.syvonix.lib.applet.api.device.AccelerometerApi
import com.syvonix.lib.applet.api.device.AccessibilityApi
import com.syvonix.lib.applet.api.device.CompassApi
import com.syvonix.lib.applet.api.device.DeviceMotionApi
import com.syvonix.lib.applet.api.device.GyroscopeApi
import com.syvonix.lib.applet.api.device.NetworkApi
import com.syvonix.lib.applet.api.device.PhoneCallApi
import com.syvonix.lib.applet.api.device.ScreenApi
import com.syvonix.lib.applet.api.device.VibrateApi
import com.syvonix.lib.applet.api.file.FileApi
import com.syvonix.lib.applet.api.file.RequestCacheApi
import com.syvonix.lib.applet.api.finstoreconfig.Base64TempFileApi
import com.syvonix.lib.applet.api.finstoreconfig.FinstoreConfigApi
import com.syvonix.lib.applet.api.media.AudioApi
import com.syvonix.lib.applet.api.media.InnerAudioApi
import com.syvonix.lib.applet.api.memory.MemoryWarningModule
import com.syvonix.lib.applet.api.net.BackgroundFetchApi
import com.syvonix.lib.applet.api.net.LocalIpApi
import com.syvonix.lib.applet.api.restart.RestartApi
import com.syvonix.lib.applet.api.sms.SmsApi
import com.syvonix.lib.applet.api.storage.StorageApi
import com.syvonix.lib.applet.api.tcp.TcpSocketApi
import com.syvonix.lib.applet.api.udp.UdpSocketApi
import com.syvonix.lib.applet.api.ui.DialogApi
import com.syvonix.lib.applet.api.applet.FavoriteAppletApi
import com.syvonix.lib.applet.api.applet.NavigateApi
import com.syvonix.lib.applet.api.crypto.CryptoApi
import com.syvonix.lib.applet.api.debug.DebugApi
import com.syvonix.lib.applet.api.debug.RemoteDebugApi
import com.syvonix.lib.applet.api.location.LocationModule
import com.syvonix.lib.applet.api.nfc.NfcModule
import com.syvonix.lib.applet.api.trace.TraceApi
import com.syvonix.lib.applet.api.userprofile.GetUserProfileApi
import com.syvonix.lib.applet.api.worker.WorkerModule
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JSBridgeAdapter
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.appletPage
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.screenshot.ScreenShotApi
import com.syvonix.lib.applet.modules.log.FLog
import org.json.JSONObject

/**
 * Answers one applet's API calls: the host app's modules (registered with the runtime's extension
 * manager) first, then the runtime's built-in modules, created once for the applet and told of its
 * lifecycle.
 */
class ApiDispatcher(private val host: Host) {

    private val requestApi = RequestApi(host)
    private val downloadFileApi = DownloadFileApi(host)
    private val uploadModule = UploadModule(host.activity, host)

    private val builtInApis: List<BaseApi> = listOfNotNull(
        NetworkApi(host.activity),
        PhoneCallApi(host.activity),
        AccelerometerApi(host),
        CompassApi(host),
        DeviceMotionApi(host),
        GyroscopeApi(host),
        FinstoreConfigApi(host),
        MemoryWarningModule(host),
        BackgroundFetchApi(host),
        RequestCacheApi(host),
        StorageApi(host),
        ScreenShotApi(host),
        DialogApi(host),
        VibrateApi(host.activity),
        AccessibilityApi(host.activity),
        LocalIpApi(host.activity),
        AuthSettingApi(host),
        SmsApi(host),
        TcpSocketApi(host),
        UdpSocketApi(host),
        Base64TempFileApi(host),
        RestartApi(host),
        ScreenApi(host),
        FileApi(host),
        InnerAudioApi(host),
        AudioApi(host),
        requestApi,
        downloadFileApi,
        uploadModule,
        TaskAbortApi(host.activity, requestApi, downloadFileApi, uploadModule),
        WebSocketApi(host),
        ScanResultJson(host),
        SystemInfoApi(host),
        AlertApi(host),
        ButtonApi(host),
        KeyboardApi(host),
        PageScrollApi(host),
        TabBarApi(host),
        WindowSizeApi(host),
        (host as? AppHost)?.let { MenuButtonApi(it) },
        MoreMenuApi(host),
        ShareMenuApi(host),
        ShareAppMessageModule(host),
        OperateWxDataApi(host),
        AppletListApi(host),
        ReportApi(host),
        PerformanceApi(host),
        GlobalVariablesApi(host),
        VConsoleApi(host),
        CanvasModule(host),
        CameraModule(host),
        ImageApi(host),
        ImageInfoModule(host),
        ChooseMediaApi(host),
        VideoModule(host),
        LivePlayerTaskApi(host),
        LivePusherTaskApi(host),
        NativeViewTaskApi(host),
        NonBusinessDomainParamsApi(host.activity, host),
        WebModule(host.activity, host, emptyList()),
        NavigateApi(host),
        LocationModule(host),
        CryptoApi(host),
        WorkerModule(host),
        FavoriteAppletApi(host),
        GetUserProfileApi(host),
        TraceApi(host),
        DebugApi(host),
        RemoteDebugApi(host),
        NfcModule(host),
        // A host with no applet loader has no pages to take the page calls.
        runCatching { WebViewUrlApi(host, host.appletPage) }.getOrNull(),
    )

    private val builtInByName: Map<String, BaseApi> = LinkedHashMap<String, BaseApi>().also { map ->
        builtInApis.forEach { api -> api.apis().forEach { map[it] = api } }
    }

    /** The event names the applet can call: the built-in ones and the host app's. */
    fun apiNames(): Set<String> =
        LinkedHashSet(builtInByName.keys).apply { addAll(FinAppClient.extensionApiManager.getRegisteredApis().keys) }

    /** The module that answers [event]; a host app's module wins over a built-in one. */
    fun getApi(event: String): BaseApi? =
        FinAppClient.extensionApiManager.getApi(event) ?: builtInByName[event]

    /**
     * The answer to a call a module answers at once (a [SyncApi]'s synchronous events), or null
     * when the call is to be answered through [invokeAsync].
     */
    fun invokeSync(event: Event): String? {
        val name = event.name ?: return null
        val api = getApi(name) as? SyncApi ?: return null
        return try {
            api.invoke(name, event.paramsJson())
        } catch (e: Exception) {
            FLog.e(TAG, "invokeSync $name failed", e)
            apiFailString(name, e.message)
        }
    }

    /** Hands the call to its module; a call no module answers fails as not supported. */
    fun invokeAsync(event: Event, callback: ICallback) {
        val name = event.name.orEmpty()
        val api = getApi(name)
        if (api == null) {
            callback.onFail(apiFail(name, "not supported"))
            return
        }
        try {
            api.invoke(name, event.paramsJson(), ResultCallback(api, callback))
        } catch (e: Exception) {
            FLog.e(TAG, "invoke $name failed", e)
            callback.onFail(apiFail(name, e))
        }
    }

    fun onCreate() = builtInApis.forEach { it.onCreate() }

    fun onResume() = builtInApis.forEach { it.onResume() }

    fun onPause() = builtInApis.forEach { it.onPause() }

    fun onStop() = builtInApis.forEach { it.onStop() }

    fun onDestroy() = builtInApis.forEach { it.onDestroy() }

    companion object {
        private const val TAG = "ApiDispatcher"

        /**
         * A call's answer: [result] (or an empty object) with errMsg "event:outcome"; a reason the module gave without the
         * event's name keeps its text after the outcome.
         */
        fun answer(event: String, result: JSONObject?, outcome: String): JSONObject {
            val json = result ?: JSONObject()
            val reason = json.optString("errMsg").ifEmpty { json.optString("message") }
            val message = reason.takeIf { it.startsWith("$event:") }
                ?: ("$event:$outcome" + (reason.takeIf { it.isNotEmpty() }?.let { " $it" } ?: ""))
            return json.put("errMsg", message)
        }
    }

    fun onNewIntent(intent: android.content.Intent) = builtInApis.forEach { it.onNewIntent(intent) }

    /** The modules waiting on a screen they opened for a result, with the call that opened it, by request code. */
    private val pendingResults = HashMap<Int, Pair<BaseApi, ICallback>>()

    /** A screen's result goes to the module that opened it, with the callback of the call that opened it. */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) {
        pendingResults.remove(requestCode)?.let { (api, callback) -> api.onActivityResult(requestCode, resultCode, data, callback) }
    }

    /** A call's callback that notes which module opens a screen for a result. */
    private inner class ResultCallback(private val api: BaseApi, private val callback: ICallback) : ICallback by callback {
        // Kotlin's delegation leaves out the interface's default methods.
        override fun getEvent(): Event? = callback.event
        override fun onCancel(result: JSONObject?) = callback.onCancel(result)
        override fun onSuccess(result: JSONObject?, data: String?) = callback.onSuccess(result, data)

        override fun startActivityForResult(intent: android.content.Intent?, requestCode: Int) {
            pendingResults[requestCode] = api to callback
            callback.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Hands on a call a web view's [bridge] got: a custom event (custom_event_...) to the bridge's handleEvent, any
     * other call to its module, the answer going back through the bridge's invokeCallback marked with the outcome.
     */
    fun dispatch(event: Event, bridge: JSBridgeAdapter) {
        val name = event.name.orEmpty()
        if (name.startsWith("custom_event_")) {
            bridge.handleEvent(name, event.params, event.callbackId)
            return
        }
        invokeAsync(event, object : ICallback {
            private fun answer(result: JSONObject?, outcome: String) =
                bridge.invokeCallback(event.callbackId, answer(name, result, outcome).toString())

            override fun onSuccess(result: JSONObject?) = answer(result, "ok")
            override fun onFail(result: JSONObject?) = answer(result, "fail")
            override fun onFail() = answer(null, "fail")
            override fun onCancel() = answer(null, "cancel")
            override fun getEvent() = event

            override fun startActivity(intent: android.content.Intent?) {
                intent?.let { host.activity.startActivity(it) }
            }

            @Suppress("DEPRECATION")
            override fun startActivityForResult(intent: android.content.Intent?, requestCode: Int) {
                intent?.let { host.activity.startActivityForResult(it, requestCode) }
            }
        })
    }
}
