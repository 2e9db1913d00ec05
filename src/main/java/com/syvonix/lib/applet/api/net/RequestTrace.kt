package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.log.FLog
import okhttp3.Call
import okhttp3.EventListener
import java.util.Collections
import java.util.WeakHashMap

/** The request trace; no trace class is configured anywhere, so requests are traced to the log. */
object InterfaceTraceLoader {
    fun loadRequestTrace() = this

    fun trackRequestStart(host: Host, method: String, url: String, yqs: List<String>, requestType: Int, forceDownload: Int) =
        FLog.d("RequestTrace", "${host.finAppInfo.appId} $method($requestType) $url $yqs force=$forceDownload")
}

object EventUtils {
    private val listeners = Collections.synchronizedMap(WeakHashMap<Call, ProfileListener>())

    /** Gives each call of a client built with it a [ProfileListener]. */
    val listenerFactory = EventListener.Factory { call -> ProfileListener().also { listeners[call] = it } }

    fun setRequestStartTimeFromCpp(event: String, url: String, method: String) =
        FLog.d("EventUtils", "$event start ${System.currentTimeMillis()} $method $url")

    fun setRequestTrackingId(event: String, method: String, url: String, requestId: String) =
        FLog.d("EventUtils", "$event tracking $requestId $method $url")

    /** The listener of [call] (or of the call it wraps). */
    fun blessCallOfRequest(call: Call, event: String, host: Host): ProfileListener? =
        listeners.remove(if (call is ProgressCall2) call.call else call)
}

/** Request tracking ids are logged in debug mode. */
internal val Host.isProfileRequestEnable get() = finAppConfig.isDebugMode

/** The connection events of an applet's requests, told to the log for debugging. */
class DebugHelper {
    fun addEvent(model: ConnectionChainModel) = FLog.d("DebugHelper", "connection ${model.name}")

    class ConnectionChainModel {
        var name = ""
        fun name(name: String) = apply { this.name = name }
    }

    companion object {
        private val instance = DebugHelper()
        fun get() = instance
    }
}
