package com.syvonix.lib.applet.service.j2v8

import android.webkit.ValueCallback
import com.syvonix.lib.applet.feature.FtpkgCache
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.service.AbsJSEngine
import com.syvonix.lib.applet.service.IJSEngine
import com.syvonix.lib.applet.service.JSBridge
import com.syvonix.lib.applet.service.ServiceEngineView
import com.syvonix.lib.applet.utils.AppFileUtils
import java.io.File

/**
 * The service layer run on J2V8 instead of a web view: [J2V8Engine] runs the scripts on its thread, and the
 * [AbsJSEngine] routing ([Router]) answers the service's bridge calls and events.
 */
open class J2V8AsyncEngine private constructor(view: ServiceEngineView, private val router: Router) :
    J2V8Engine(view.host, router), IJSEngine by router {

    constructor(view: ServiceEngineView) : this(view, Router(view))

    init {
        router.engine = this
    }

    override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) =
        super.executeJavaScript(script, valueCallback)

    override fun invokeCallbackHandler(callbackId: String?, result: String?) =
        super.invokeCallbackHandler(callbackId, result)

    override fun destroy() = super.destroy()

    class Router(view: ServiceEngineView) : AbsJSEngine(view), JSBridge {
        lateinit var engine: J2V8AsyncEngine
        private var started = false

        override fun getBridgeTag() = "J2V8Engine"

        override fun executeJavaScript(script: String, valueCallback: ValueCallback<String>?) =
            engine.executeJavaScript(script, valueCallback)

        /** Starts the runtime with the host's API names, runs the applet's service.js and app-service.js (when there), then the start page's package scripts. */
        override fun startEngine() {
            started = true
            engine.startEngine(apiDispatcher.apiNames().toTypedArray())
            engine.loadJsFile(File(appConfig.getMiniAppSourcePath(context), "service.js"))
            File(appConfig.getMiniAppSourcePath(context), "app-service.js").takeIf { it.exists() }?.let { engine.loadJsFile(it) }
            injectPackageJss()
        }

        /** A runtime has nothing to pause. */
        override fun pauseEngine() {}

        override fun resumeEngine() {
            if (!started) startEngine()
        }

        override fun destroy() = engine.destroy()

        /** The package file's text, or null when it is absent. */
        override fun handleRequest(request: String): String? {
            val root = appConfig.getMiniAppSourcePath(context)
            return if (FtpkgCache.isFlagSet(appConfig.appId)) {
                AppFileUtils.readPackageFileBytes(host, request, root)?.let { String(it) }
            } else {
                File(root, request).takeIf { it.exists() }?.readText()
            }
        }

        override fun loadPackageJss(result: List<Package>) = loadPackages(result, null)

        /** Runs the packages' scripts not yet loaded; [callback] hears null once the last has run. */
        override fun loadPackages(subPkg: List<Package>, callback: ValueCallback<String>) = loadPackages(subPkg, callback as ValueCallback<String>?)

        @JvmName("loadPackageScripts")
        private fun loadPackages(packages: List<Package>, callback: ValueCallback<String>?) {
            val files = getPackageJSs(packages).map { File(packageLoader.packageRootDir, it) }
            if (files.isEmpty()) callback?.onReceiveValue(null)
            files.forEachIndexed { i, file ->
                engine.loadJsFile(file, if (i == files.lastIndex && callback != null) ValueCallback { callback.onReceiveValue(null) } else null)
            }
        }
    }
}
