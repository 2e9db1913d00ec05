/*
 * Connects the names in ElementRegistry to the X5 WebView's embedded-widget support and sends load
 * requests to the matching element instances. The engine creates elements through createElement,
 * which stores them in elements. loadEmbeddedElement then looks up an element by id or parks the
 * request in pendingElements until that element is added. Both collections share the instance
 * lock, because creation arrives on a worker thread and loads on the main thread. While the engine
 * extension is missing, a load also subscribes to X5 service messages that drive a progress bar
 * and an error toast.
 */
package com.tencent.wemeet.components.webview.embedded

import android.os.RemoteException
import android.widget.Toast
import androidx.annotation.MainThread
import androidx.annotation.WorkerThread
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClientFactory
import com.tencent.smtt.sdk.WebView
import com.tencent.wemeet.app.x5.X5ConfigHelper
import com.tencent.wemeet.components.webview.R
import com.tencent.wemeet.components.webview.embedded.elements.SystemEmptyWebElement
import com.tencent.wemeet.components.webview.view.SnackBar
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.ModuleRuntime
import com.tencent.wemeet.sdk.uikit.toast.WmToast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.log.logInfo
import com.tencent.wemeet.sdk.view.dpToPxByAppContext

class X5EmbeddedElements(private var webView: WebView) {
    /**
     * Keeps the params of a load that arrived before its element existed, so the same map can be
     * replayed once the element is created.
     */
    class PendingLoad(val params: Map<String, Any?>)

    /**
     * At most one TmEmbeddedElement per id, since addElement drops older ones with the same id.
     */
    private val elements = ArrayList<EmbeddedElement>()
    /**
     * Keyed by element id; a second request for the same id before creation replaces the first.
     */
    private val pendingElements = HashMap<String, PendingLoad>()

    /**
     * True while the X5 service check is still due; checkX5OnLoad clears it and handleWebAppExit
     * sets it again.
     */
    private var x5Checked = true
    private var progressDialog: SnackBar? = null

    /**
     * Stores integer 1 under that key in the tbs_public_settings preferences; apply writes to disk
     * asynchronously.
     */
    private fun enableX5EmbeddedWidget() {
        val prefs = AppContextHolder.ctx.getApp().getSharedPreferences("tbs_public_settings", 0)
        prefs.edit().putInt("MTT_CORE_EMBEDDED_WIDGET_ENABLE", 1).apply()
    }

    @Synchronized
    private fun addElement(element: EmbeddedElement) {
        // Replacing by id means a recreated element with the same id receives pending and later
        // loads.
        if (element is TmEmbeddedElement) {
            elements.removeAll { it is TmEmbeddedElement && it.id == element.id }
        }
        elements.add(element)
        // Runs under the same lock as loadEmbeddedElement, so a load cannot slip between this
        // pending check and the add.
        scheduleLoadPendingElementIfNeededLocked(element)
    }

    private fun checkX5OnLoad() {
        logD("checkX5OnLoad $x5Checked")
        if (webView.x5WebViewExtension != null) {
            logD("has x5 installed no need to check!")
            return
        }
        if (!x5Checked) {
            return
        }
        x5Checked = false
        // X5 service: call 11 fills the install state, call 8 the download state;
        // messages 2, 3 and 4 report install result, download progress and state changes
        val module = ModuleRuntime.app.getService(12)
        module.call(12, null)
        val installState = Variant.ofMap().variant
        module.call(11, null, installState)
        val x5Installed = installState.asMap()["x5_installed"].asBoolean()
        logInfo("x5 x5Install:$x5Installed")
        if (x5Installed) {
            forcePreInitQbSdk()
        }
        // Unsubscribing first keeps a repeat check after handleWebAppExit from stacking a second
        // handler on a message.
        module.unsubscribe(2)
        module.subscribe(2) { map -> onX5InstalledMessage(this, map) }
        module.unsubscribe(3)
        module.subscribe(3) { map -> onDownloadProgressMessage(this, map) }
        module.unsubscribe(4)
        module.subscribe(4) { map -> onX5StateMessage(this, map) }
        val downloadState = Variant.ofMap().variant
        module.call(8, null, downloadState)
        logInfo("x5 downloading:" + downloadState.asMap()["is_downloading"].asBoolean())
    }

    private fun forcePreInitQbSdk() {
        logD("forcePreInitQbSdk")
        X5ConfigHelper.logConfigChange(
            AppContextHolder.ctx.getApp(),
            true,
            ElementsHolder(this)
        )
    }

    /**
     * Used only when the X5 extension is missing: hands the native pointer from the load params to
     * destroyEmbedded on a throwaway SystemEmptyWebElement.
     */
    private fun destroyNativeElement(nativePtr: Long) {
        logD("nativePtr = $nativePtr")
        val empty = SystemEmptyWebElement(null)
        empty.destroyEmbedded(nativePtr)
    }

    @WorkerThread
    private fun scheduleLoadPendingElementIfNeededLocked(element: EmbeddedElement) {
        // Only TmEmbeddedElement has an id, so other element types never pick up pending loads.
        val element1 = element as? TmEmbeddedElement ?: return
        val elementId = element1.id
        val pendingElement = pendingElements.remove(elementId)
        if (pendingElement != null) { // 如果元素阻塞在初始化阶段，此处尝试加载
            // Creation runs on a worker thread but load is main-thread work; e.g. a load for id a
            // returns PENDING, then creating element a posts load with the saved params.
            AppContextHolder.ctx.runOnMainThread {
                logD("[wee] load pending element: id = $elementId, element = $element")
                element.load(pendingElement.params)
            }
        }
    }

    enum class LoadElementResultCode {
        SUCCESS,
        PENDING,
        FAILURE
    }

    class LoadResult(val code: LoadElementResultCode, val errorMsg: String = "")

    /**
     * States not listed are ignored; codes arrive through onX5StateMessage.
     */
    fun onX5State(state: Int) {
        logD("onState $state")
        // state codes reported by the X5 service
        when (state) {
            2 -> {
                progressDialog?.setProgress(100)
            }

            3, 5, 7 -> {
                showErrorToast()
            }

            4, 8 -> {
                progressDialog?.dismiss()
            }
        }
    }

    @MainThread
    fun defineElements() {
        val extension = webView.x5WebViewExtension
        if (extension == null) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "[wee] null x5WebViewExtension", null, "unknown_file", "unknown_method", 0)
            return
        }
        enableX5EmbeddedWidget()

        // Only names registered before this call are in the array given to the engine.
        val names = ElementRegistry.getNames()
        // If createElement yields null, the factory returns null and that widget gets no client.
        val result = extension.registerEmbeddedWidget(names.toTypedArray(),
            IEmbeddedWidgetClientFactory { factoryName, attributes, widget ->
                val element = createElement(factoryName, attributes) ?: return@IEmbeddedWidgetClientFactory null
                return@IEmbeddedWidgetClientFactory createClient(element)
            })
        logD("[wee] DefineElements: names = $names, result = $result")
    }

    fun showErrorToast() {
        logD("showErrorToast")
        progressDialog?.dismiss()
        // Resetting to 0 makes a later onDownloadProgress start the bar from empty.
        progressDialog?.setProgress(0)
        val toastContent = webView.context.getString(R.string.wm_webview_update_failed_toast)
        WmToast.makeText(webView.context, toastContent, Toast.LENGTH_LONG).show()
    }

    fun handleWebAppExit() {
        logInfo("web app exit")
        progressDialog?.dismiss()
        val x5module = ModuleRuntime.app.getService(12)
        x5module.unsubscribe(2)
        x5module.unsubscribe(3)
        x5module.unsubscribe(4)
        // Lets the next load rerun checkX5OnLoad and the next progress message build a fresh bar.
        x5Checked = true
        progressDialog = null
    }

    fun onDownloadProgress(progress: Int) {
        if (progressDialog == null) {
            progressDialog = SnackBar.Builder(webView.context)
                .setMessage(webView.context.getString(R.string.wm_webview_x5_updating_content))
                .build()
            progressDialog?.show(100.dpToPxByAppContext())
        }
        // Shows again a bar that was dismissed by a state message or error toast but still kept.
        if (progressDialog?.isShowing() != true) {
            progressDialog?.show(100.dpToPxByAppContext())
        }
        progressDialog?.setProgress(progress)
    }

    @MainThread
    @Synchronized
    fun loadEmbeddedElement(params: Map<String, Any?>): LoadResult {
        // Expects params to hold the element id under id as a String and, for the no-engine path,
        // a native pointer under element as a Long.
        logD("loadEmbeddedElement")
        checkX5OnLoad()
        if (webView.x5WebViewExtension == null) {
            logD("no x5!")
            destroyNativeElement(params["element"] as Long)
            return LoadResult(LoadElementResultCode.FAILURE, "web engine not ready")
        }

        val id = params["id"] as String
        val element = elements.find { it is TmEmbeddedElement && it.id == id }
        if (element == null) {
            // createElement later replays this load through
            // scheduleLoadPendingElementIfNeededLocked when it adds this id.
            pendingElements[id] = PendingLoad(params)
            logD("[wee] add pending element: id = $id, elements = $elements")
            return LoadResult(LoadElementResultCode.PENDING)
        }
        element.load(params)
        return LoadResult(LoadElementResultCode.SUCCESS)
    }

    @WorkerThread
    @Throws(RemoteException::class)
    private fun createElement(elementName: String, attrs: Map<String, String>?): EmbeddedElement? {
        // Registry keys are lower case, so the lookup lowercases the engine's name while the
        // factory still receives it unchanged; null attributes become an empty map.
        val factory = ElementRegistry.find(elementName.lowercase())
        val element = factory?.createEmbeddedElement(elementName, ElementAttributes.fromMap(attrs ?: emptyMap()))
        logD("[wee] CreateElement: name = $elementName, attrs = $attrs, element = $element")
        // Storing the element here lets a load already pending for its id run.
        element?.let { addElement(it) }
        return element
    }

    /**
     * Handlers take the instance explicitly; the subscriptions in checkX5OnLoad pass this.
     */
    companion object {
        private fun onDownloadProgressMessage(elements: X5EmbeddedElements, map: Variant.Map) {
            logInfo("download progress")
            logD("x5 download progress : $map")
            val progress = map["progress"].apply {
                logD("progress= $this")
            }
            elements.onDownloadProgress(progress.asInt())
        }

        private fun onX5InstalledMessage(elements: X5EmbeddedElements, map: Variant.Map) {
            val x5Install = map["x5_installed"].asBoolean()
            logInfo("x5 x5Install $x5Install")
            // A successful install goes through the same pre-init as an engine already found
            // installed in checkX5OnLoad.
            if (x5Install) {
                elements.forcePreInitQbSdk()
            } else {
                elements.showErrorToast()
            }
        }

        private fun onX5StateMessage(elements: X5EmbeddedElements, map: Variant.Map) {
            logD("x5 state = : $map")
            val state = map["x5_state"].asInt()
            elements.onX5State(state)
        }
    }
}

/**
 * Logs at level 6 under the default tag with placeholder file and method names.
 */
private fun logD(message: String) {
    LoggerHolder.log(6, LogTag.DEFAULT.name, message, null, "unknown_file", "unknown_method", 0)
}
