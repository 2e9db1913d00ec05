package com.syvonix.lib.applet.api

import com.syvonix.lib.applet.api.applet.AuthorizeApi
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
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JSBridgeAdapter
import com.syvonix.lib.applet.main.host.Host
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

    private val builtInApis: List<BaseApi> = listOf(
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
        AuthorizeApi(host.activity),
        SmsApi(host),
        TcpSocketApi(host),
        UdpSocketApi(host),
        Base64TempFileApi(host),
        RestartApi(host),
        ScreenApi(host),
        FileApi(host),
        InnerAudioApi(host),
        AudioApi(host),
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
            api.invoke(name, event.paramsJson(), callback)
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

    fun onActivityResult(requestCode: Int, resultCode: Int, data: android.content.Intent?) =
        builtInApis.forEach { it.onActivityResult(requestCode, resultCode, data, null) }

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
