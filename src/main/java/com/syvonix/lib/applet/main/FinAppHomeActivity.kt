package com.syvonix.lib.applet.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.api.ApiDispatcher
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.jsbridge.JSBridgeAdapter
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.model.Event
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.service.j2v8.J2V8Engine
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipInputStream

/**
 * The activity an applet runs in: it gets the applet's package from its store, unpacks it, runs
 * its service layer on the script engine and shows its first page. The applet's API calls are
 * answered by the modules the host app registered with the runtime, else by the runtime's built-in
 * modules ([ApiDispatcher]).
 */
class FinAppHomeActivity : FragmentActivity() {

    companion object {
        private const val TAG = "FinAppHomeActivity"
        const val EXTRA_APP_ID = "fin_app_id"
        const val EXTRA_START_PARAMS = "fin_start_params"
        const val EXTRA_QR_CODE = "fin_qr_code"
        /** The page the applet opens at (Host.restart); its first page when not given. */
        const val EXTRA_START_PAGE = "fin_start_page"

        private val running = CopyOnWriteArrayList<FinAppHomeActivity>()

        /** The applet activities now open, oldest first. */
        @JvmStatic
        fun runningApplets(): List<FinAppHomeActivity> = running.toList()
    }

    var finAppInfo: FinAppInfo? = null
        private set
    var host: Host? = null
        private set

    private val delegate = HomeDelegate()

    /** What the runtime's helpers ask the activity about its state. */
    inner class HomeDelegate {
        fun getScreenOrientation(): Int = resources.configuration.orientation
    }

    fun getDelegate(): HomeDelegate = delegate

    /** The running applet this activity shows; only valid once it has started. */
    fun getAppContainer(): Host = host ?: throw IllegalStateException("applet not started")

    /** The running applet's host, as the runtime's hooks and handlers take it; only valid once it has started. */
    fun getAppHost(): AppHost = host as? AppHost ?: throw IllegalStateException("applet not started")

    private lateinit var titleView: TextView
    private lateinit var stateView: TextView
    private lateinit var pageView: WebView
    private var engine: J2V8Engine? = null
    private var apiDispatcher: ApiDispatcher? = null
    private val mainHandler = Handler(Looper.getMainLooper())
    private val pendingResults = HashMap<Int, Pair<BaseApi, ICallback>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        running.add(this)
        setContentView(createContentView())
        if (!FinAppClient.initSuccess) {
            showError("小程序运行环境未初始化")
            return
        }
        Thread({ load() }, "AppletLoader").start()
    }

    private fun createContentView(): View {
        val dp = { value: Int -> TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), resources.displayMetrics).toInt() }
        titleView = TextView(this).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            setBackgroundColor(Color.WHITE)
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48))
        }
        stateView = TextView(this).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.GRAY)
            text = "加载中…"
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(48))
        }
        pageView = WebView(this).apply {
            settings.javaScriptEnabled = true
            settings.allowFileAccess = true
            visibility = View.GONE
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f)
        }
        return LinearLayout(this).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(Color.WHITE)
            addView(titleView)
            addView(stateView)
            addView(pageView)
        }
    }

    /** Runs off the main thread: store look-up, download, unpack, then the service layer. */
    private fun load() {
        try {
            val store = FinAppClient.finAppConfig.defaultStoreConfig!!
            val appId = intent.getStringExtra(EXTRA_APP_ID)
                ?: intent.getStringExtra(EXTRA_QR_CODE)?.let { resolveLink(store, it) }
                ?: throw IOException("未指定小程序")
            val info = fetchInfo(store, appId)
            @Suppress("UNCHECKED_CAST")
            val query = intent.getSerializableExtra(EXTRA_START_PARAMS) as? Map<String, String>
            info.startParams = FinAppInfo.StartParams(launchParams = query?.let { JSONObject(it).toString() })
            unpack(store, info)
            val appJson = JSONObject(File(info.appPath, "app.json").readText())
            val firstPage = intent.getStringExtra(EXTRA_START_PAGE)?.takeIf { it.isNotEmpty() }
                ?: appJson.getJSONArray("pages").getString(0)
            info.startParams?.pageURL = firstPage
            val title = appJson.optJSONObject("window")?.optString("navigationBarTitleText").orEmpty()
            mainHandler.post { start(info, title.ifEmpty { info.appTitle.orEmpty() }, firstPage) }
        } catch (e: Exception) {
            FLog.e(TAG, "load applet failed", e)
            mainHandler.post { showError("小程序加载失败：${e.message}") }
        }
    }

    private fun start(info: FinAppInfo, title: String, firstPage: String) {
        if (isFinishing || isDestroyed) return
        finAppInfo = info
        titleView.text = title
        val host = AppHost(this, info).also { this.host = it }
        val dispatcher = ApiDispatcher(host).also { this.apiDispatcher = it }
        dispatcher.onCreate()
        val engine = J2V8Engine(host, ServiceBridge()).also { this.engine = it }
        host.serviceEventSink = { event, params, viewId -> engine.subscribeHandler(event, params, viewId) }
        host.jsEngine = engine
        val apis = dispatcher.apiNames().toTypedArray()
        engine.startEngine(apis)
        val dir = File(info.appPath!!)
        engine.loadJsFile(File(dir, "service.js"))
        engine.loadJsFile(File(dir, "app-service.js")) { error ->
            mainHandler.post {
                if (error != null) {
                    showError("小程序启动失败：$error")
                    return@post
                }
                stateView.visibility = View.GONE
                pageView.visibility = View.VISIBLE
                pageView.loadUrl(File(dir, "$firstPage.html").toURI().toString())
                val route = JSONObject()
                    .put("path", firstPage)
                    .put("query", JSONObject(info.startParams?.launchParams ?: "{}"))
                    .put("openType", "appLaunch")
                engine.subscribeHandler("onAppRoute", route.toString(), 1)
            }
        }
    }

    private fun showError(message: String) {
        stateView.text = message
        stateView.visibility = View.VISIBLE
        pageView.visibility = View.GONE
    }

    private fun get(url: String): HttpURLConnection {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.connectTimeout = 10_000
        connection.readTimeout = 30_000
        return connection
    }

    private fun readData(store: FinStoreConfig, path: String): JSONObject {
        val connection = get(store.apiServer + path)
        try {
            val ok = connection.responseCode == HttpURLConnection.HTTP_OK
            val body = (if (ok) connection.inputStream else connection.errorStream)?.bufferedReader()?.readText().orEmpty()
            val json = runCatching { JSONObject(body) }.getOrNull()
            if (!ok || json?.optString("errcode") != "OK") {
                throw IOException(json?.optString("error")?.ifEmpty { null } ?: "HTTP ${connection.responseCode}")
            }
            return json.getJSONObject("data")
        } finally {
            connection.disconnect()
        }
    }

    /** The applet a link (the text of its QR code) names, as the store resolves it. */
    private fun resolveLink(store: FinStoreConfig, link: String): String =
        readData(store, "api/v1/mop/runtime/qrcode-info?qrcode=" + URLEncoder.encode(link, "UTF-8")).getString("appId")

    private fun fetchInfo(store: FinStoreConfig, appId: String): FinAppInfo {
        val data = readData(store, "api/v1/mop/runtime/applet/" + URLEncoder.encode(appId, "UTF-8"))
        return FinAppInfo(
            appId = data.getString("appId"),
            appTitle = data.optString("name"),
            appVersion = data.optString("version"),
            sequence = data.optInt("sequence"),
            downloadUrl = data.getString("url").let { if (it.startsWith("http")) it else store.apiServer + it },
            finStoreConfig = store,
        ).also { it.md5 = data.optString("md5") }
    }

    /**
     * Unpacks the package into the applet's folder for its version; a folder already unpacked for
     * the same package (same md5) is used as it is.
     */
    private fun unpack(store: FinStoreConfig, info: FinAppInfo) {
        val dir = File(filesDir, "fin_applets/${info.appId}/${info.sequence}")
        val stamp = File(dir, ".md5")
        if (!(stamp.exists() && stamp.readText() == info.md5)) {
            dir.deleteRecursively()
            dir.mkdirs()
            val connection = get(info.downloadUrl!!)
            try {
                if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                    throw IOException("下载失败 HTTP ${connection.responseCode}")
                }
                ZipInputStream(connection.inputStream).use { zip ->
                    val root = dir.canonicalPath + File.separator
                    while (true) {
                        val entry = zip.nextEntry ?: break
                        val target = File(dir, entry.name)
                        // An entry may not leave the applet's folder.
                        if (!target.canonicalPath.startsWith(root)) throw IOException("非法的小程序包: ${entry.name}")
                        if (entry.isDirectory) {
                            target.mkdirs()
                        } else {
                            target.parentFile?.mkdirs()
                            target.outputStream().use { zip.copyTo(it) }
                        }
                    }
                }
            } finally {
                connection.disconnect()
            }
            stamp.writeText(info.md5.orEmpty())
        }
        info.appPath = dir.absolutePath
        FLog.d(TAG, "applet ${info.appId} ready at ${info.appPath} (store ${store.storeName})")
    }

    /** The service layer's calls: API events to the host app's modules, data to the page. */
    private inner class ServiceBridge : JSBridgeAdapter() {
        override fun getBridgeTag(): String = "ServiceJSBridge"

        override fun invokeSync(event: String?, params: String?): String? =
            apiDispatcher?.invokeSync(Event(event, params))

        override fun invokeAsync(event: String?, params: String?, callbackId: String) {
            val callback = ApiCallback(event.orEmpty(), callbackId)
            val dispatcher = apiDispatcher ?: return callback.onFail()
            // The modules answer on the main thread, where the dialogs and the window they touch live.
            mainHandler.post { dispatcher.invokeAsync(Event(event, params, callbackId), callback) }
        }

        override fun publish(event: String?, data: String?, viewIds: String?) {
            mainHandler.post {
                if (!isDestroyed) pageView.loadUrl("javascript:FinChatJSBridge.subscribeHandler('$event',$data)")
            }
        }
    }

    /** Sends one call's answer back to the service layer, marked with the event and its outcome. */
    private inner class ApiCallback(private val event: String, private val callbackId: String) : ICallback {
        private fun answer(result: JSONObject?, outcome: String) {
            engine?.invokeCallbackHandler(callbackId, ApiDispatcher.answer(event, result, outcome).toString())
        }

        override fun onSuccess(result: JSONObject?) = answer(result, "ok")
        override fun onFail(result: JSONObject?) = answer(result, "fail")
        override fun onFail() = answer(null, "fail")
        override fun onCancel() = answer(null, "cancel")

        override fun startActivity(intent: Intent?) {
            intent ?: return
            mainHandler.post { this@FinAppHomeActivity.startActivity(intent) }
        }

        override fun startActivityForResult(intent: Intent?, requestCode: Int) {
            intent ?: return
            val api = apiDispatcher?.getApi(event) ?: return
            pendingResults[requestCode] = api to this
            mainHandler.post {
                @Suppress("DEPRECATION")
                this@FinAppHomeActivity.startActivityForResult(intent, requestCode)
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        pendingResults.remove(requestCode)?.let { (api, callback) ->
            api.onActivityResult(requestCode, resultCode, data, callback)
        }
    }

    override fun onResume() {
        super.onResume()
        apiDispatcher?.onResume()
    }

    override fun onPause() {
        apiDispatcher?.onPause()
        super.onPause()
    }

    override fun onStop() {
        apiDispatcher?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        running.remove(this)
        apiDispatcher?.onDestroy()
        apiDispatcher = null
        host?.serviceEventSink = null
        host?.jsEngine = null
        engine?.destroy()
        engine = null
        super.onDestroy()
    }

    /** In float mode (uiConfig.floatWindowConfig) the applet's window, holding [content], takes the configured size in pixels. */
    @Suppress("UNUSED_PARAMETER")
    fun configFloatWindow(content: ViewGroup) {
        val config = host?.finAppConfig?.uiConfig?.floatWindowConfig?.takeIf { it.floatMode } ?: return
        window.setLayout(config.width, config.height)
    }

    /** A loading page made ahead for the applet's cold start; none is made ahead here, so the cold start makes its own. */
    private var preloadLoadingPage: com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage? = null

    fun getPreloadLoadingPage() = preloadLoadingPage

    fun isLoadingPagePreloadFailed(): Boolean = preloadLoadingPage == null

    fun setPreloadLoadingPage(page: com.syvonix.lib.applet.modules.appletloadinglayout.IFinAppletLoadingPage?) {
        preloadLoadingPage = page
    }

    /** The applet's content layout (its capsule's place) for the cold start, made on first ask. */
    private var preloadContentView: View? = null

    fun getPreloadContentView(): View =
        preloadContentView ?: layoutInflater.inflate(com.syvonix.lib.applet.R.layout.fin_applet_layout_container, null).also { preloadContentView = it }
}
