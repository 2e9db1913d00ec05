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
}
