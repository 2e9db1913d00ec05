package com.syvonix.lib.applet.service

import android.webkit.ValueCallback
import com.syvonix.lib.applet.jsbridge.IJSBridge
import com.syvonix.lib.applet.jsbridge.IJSBridgeEventSender
import com.syvonix.lib.applet.rest.model.Package

/**
 * Script engine contract: lifecycle control plus loading package JS into the running service.
 */
interface IJSEngine : IJSBridgeEventSender, IJSBridge {
    fun handleRequest(request:String):String?
    fun startEngine()
    /**
     * The callback receives the result of loading the given packages.
     */
    fun loadPackages(subPkg: List<Package>, callback: ValueCallback<String>)
    fun pauseEngine()
    fun resumeEngine()
    fun destroy()

    /** An event the service layer raises itself (ready, start, log, ...), with its extra JSON. */
    fun onCustomEvent(action: String?, params: String?, extra: String?)

    /** An event the service layer sends on to the bridge named by [service]. */
    fun dispatchToJsBridge(service: String?, event: String?, params: String?)

    /** A call the service layer wants answered at once; null when it has no synchronous answer. */
    fun handleEvent(event: String?, params: String?): String?

    /** A call the service layer makes, answered later through [invokeCallbackHandler]. */
    fun sendEventToService(event: String?, params: String?, jsCallbackId: String)

    /** Hands [result] (JSON text) back to the service layer's callback [callbackId]. */
    fun invokeCallbackHandler(callbackId: String?, result: String?)
}
