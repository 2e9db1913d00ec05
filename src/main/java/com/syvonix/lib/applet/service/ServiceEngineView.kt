/*
 * Hosts the applet's service-layer JavaScript engine in a FrameLayout and forwards script
 * execution, package loading and bridge messages to it. The init block picks J2V8DebuggerEngine,
 * J2V8AsyncEngine or ServiceWebViewEngine once and pauses it at once. loadService then starts the
 * engine, while loadPackageService and restartEngine resume it. serviceLoading and serviceReady
 * track startup: both load methods set loading, and onServiceReady clears it and marks the view
 * ready. Detaching from the window removes the child views and destroys the engine.
 */
package com.syvonix.lib.applet.service

import android.annotation.SuppressLint
import android.webkit.ValueCallback
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.main.host.getAppletRuntime
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.service.j2v8.J2V8AsyncEngine
import com.syvonix.lib.applet.service.j2v8.J2V8DebuggerEngine
import com.syvonix.lib.applet.service.j2v8.J2V8Engine
import com.syvonix.lib.applet.service.j2v8.J2V8Support

@SuppressLint("ViewConstructor")
class ServiceEngineView(val host: Host) : FrameLayout(host.activity), ServiceJSBridgeSender {

    private val jsEngine: IJSEngine
    var serviceReady = false
    val isJ2V8Engine: Boolean

    init {

        // J2V8 is used when J2V8Support accepts the activity and the framework version. Within
        // that case, the debugger engine needs both the remoteDebug app type and the debugger
        // class being present.
        jsEngine = if (J2V8Support.isSupported(host.activity, host.finAppInfo.frameworkVersion)) {
            if (host.finAppInfo.appType == "remoteDebug" && isDebuggerAvailable())  {
                FLog.d("AppService", "create J2V8DebuggerEngine")
                J2V8DebuggerEngine(this)
            } else {
                FLog.d("AppService", "create J2V8AsyncEngine")
                J2V8AsyncEngine(this)
            }
        } else {
            FLog.d("AppService", "create WebViewEngine")
            ServiceWebViewEngine(this)
        }
        isJ2V8Engine = jsEngine is J2V8Engine
        // Pausing straight after creation holds the engine until loadService, loadPackageService
        // or restartEngine runs.
        jsEngine.pauseEngine()
    }

    // The debugger engine can only be used when its class is packaged into the app.
    private fun isDebuggerAvailable(): Boolean {
        // Any Throwable from the lookup, including linkage errors, counts as the class being
        // absent.
        val clazz = try {
            Class.forName("com.syvonix.lib.applet.e.g.a")
        } catch (e: Throwable) {
            null
        }

        return clazz != null
    }

    /**
     * Only a WebView engine is started here; for J2V8 engines the call does nothing.
     */
    fun notifyWebViewEngine() {
        (jsEngine as? ServiceWebViewEngine)?.startEngine()
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) {
        jsEngine.executeJavaScript(script, valueCallback)
    }

    fun getJSEngine(): IJSEngine = jsEngine

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        removeAllViews()
        // The engine is destroyed after the child views are removed, once the view leaves the
        // window.
        jsEngine.destroy()
    }

    fun onWebViewPause() {
        (jsEngine as? ServiceWebViewEngine)?.setTransparentBackground()
    }

    fun restartEngine() {
        jsEngine.resumeEngine()
        // The runtime is told only after the engine resumes, so the events it held can be sent
        // immediately.
        host.getAppletRuntime().onServiceReadyDone(null, true)
    }

    fun evaluateSync(payload: String): String? {
        // Hands the payload to the engine's handleRequest and returns its reply as is, which may
        // be null.
        return jsEngine.handleRequest(payload)
    }

    fun loadPackages(packages: List<Package>, callback: ValueCallback<String>) {
        jsEngine.loadPackages(packages, callback)
    }

    override fun sendToPageJSBridge(event: String?, params: String?, viewId: Int?, valueCallback: ValueCallback<String>?) =
        jsEngine.sendToPageJSBridge(event, params, viewId, valueCallback)

    override fun sendToServiceJSBridge(event: String?, params: String?, viewId: Int?, valueCallback: ValueCallback<String>?) =
        jsEngine.sendToServiceJSBridge(event, params, viewId, valueCallback)

    override fun sendToWebJSBridge(event: String?, params: String?, viewId: Int?, valueCallback: ValueCallback<String>?) =
        jsEngine.sendToWebJSBridge(event, params, viewId, valueCallback)

    /**
     * Set by either load method and cleared only by onServiceReady.
     */
    private var serviceLoading = false

    /** The service layer has said it is ready. */
    fun isReady() = serviceReady

    /**
     * Returns the same value as isReady.
     */
    fun isServiceReady() = serviceReady

    fun isServiceLoading() = serviceLoading

    /** Starts the service layer from the framework's service page. */
    fun loadService() {
        // Loading is marked before the engine starts, so a ready callback that fires during
        // startEngine is not overwritten afterwards.
        serviceLoading = true
        jsEngine.startEngine()
    }

    /** Starts the service layer a custom package brings (its own service page). */
    fun loadPackageService() {
        serviceLoading = true
        // Resumes the engine paused in init instead of starting it.
        jsEngine.resumeEngine()
    }

    fun onServiceReady() {
        // Ready and loading change together, so after this call the view reports ready and not
        // loading.
        serviceReady = true
        serviceLoading = false
    }

    /** Sends [event] to the service layer. */
    fun sendEvent(event: String, params: String) = sendToServiceJSBridge(event, params, null, null)
}
