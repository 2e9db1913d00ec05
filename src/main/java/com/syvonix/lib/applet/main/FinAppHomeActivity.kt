package com.syvonix.lib.applet.main

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.download.AppSyncManager
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.host.getRuntime
import com.syvonix.lib.applet.main.host.onContentViewReady
import com.syvonix.lib.applet.main.loader.FinAppletLoader
import com.syvonix.lib.applet.model.FinAppUnzippedInfo
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.ActivityUtils
import org.json.JSONObject
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.util.concurrent.CopyOnWriteArrayList
import java.util.zip.ZipInputStream

/**
 * The activity an applet runs in: it gets the applet's package from its store and unpacks it; its
 * loader ([FinAppletLoader]) runs the service layer and opens the first page. The applet's API calls
 * are answered by the modules the host app registered with the runtime, else by the runtime's
 * built-in modules.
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

        /** The applet a link (the text of its QR code) names, as the store resolves it (blocking). */
        internal fun resolveLink(store: FinStoreConfig, link: String): String =
            readData(store, "api/v1/mop/runtime/qrcode-info?qrcode=" + URLEncoder.encode(link, "UTF-8")).getString("appId")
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

    /** The applet's loader: it sets up the service engine, runs the start states and opens the pages. */
    private var loader: FinAppletLoader? = null
    private lateinit var stateView: TextView
    private val mainHandler = Handler(Looper.getMainLooper())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        running.add(this)
        stateView = TextView(this).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.GRAY)
            setBackgroundColor(Color.WHITE)
            text = "加载中…"
        }
        setContentView(stateView)
        if (!FinAppClient.initSuccess) {
            showError("小程序运行环境未初始化")
            return
        }
        Thread({ load() }, "AppletLoader").start()
    }

    /** Runs off the main thread: store look-up, download and unpack; then the loader starts the applet. */
    private fun load() {
        try {
            val store = FinAppClient.finAppConfig.defaultStoreConfig!!
            val appId = intent.getStringExtra(EXTRA_APP_ID)
                ?: intent.getStringExtra(EXTRA_QR_CODE)?.let { resolveLink(store, it) }
                ?: throw IOException("未指定小程序")
            val info = fetchInfo(store, appId)
            @Suppress("UNCHECKED_CAST")
            val query = intent.getSerializableExtra(EXTRA_START_PARAMS) as? Map<String, String>
            info.startParams = FinAppInfo.StartParams(
                pageURL = intent.getStringExtra(EXTRA_START_PAGE)?.takeIf { it.isNotEmpty() },
                launchParams = query?.entries?.joinToString("&") { "${encodeParam(it.key)}=${encodeParam(it.value)}" }
            )
            unpack(store, info)
            mainHandler.post { start(info) }
        } catch (e: Exception) {
            FLog.e(TAG, "load applet failed", e)
            mainHandler.post { showError("小程序加载失败：${e.message}") }
        }
    }

    private fun encodeParam(value: String): String = URLEncoder.encode(value, "UTF-8").replace("+", "%20")

    /** The unpacked applet goes to its loader, which opens its first page (the launch's start states). */
    private fun start(info: FinAppInfo) {
        if (isFinishing || isDestroyed) return
        finAppInfo = info
        setContentView(R.layout.fin_applet_layout_container)
        val host = AppHost(this, info).also { this.host = it }
        host.appConfig.initConfig(this, host, null)
        host.getRuntime().init()
        host.getRuntime().setup(false)
        host.onContentViewReady()
        loader = FinAppletLoader(host).also { it.onAppletReady(info.toFinApplet()) }
    }

    private fun showError(message: String) {
        stateView.text = message
        if (stateView.parent == null) setContentView(stateView)
    }

    private fun fetchInfo(store: FinStoreConfig, appId: String): FinAppInfo {
        val data = readData(store, "api/v1/mop/runtime/applet/" + URLEncoder.encode(appId, "UTF-8"))
        return FinAppInfo(
            appId = data.getString("appId"),
            appTitle = data.optString("name"),
            appVersion = data.optString("version"),
            sequence = data.optInt("sequence"),
            frameworkVersion = data.optString("frameworkVersion"),
            downloadUrl = data.getString("url").let { if (it.startsWith("http")) it else store.apiServer + it },
            finStoreConfig = store,
        ).also { it.md5 = data.optString("md5") }
    }

    /**
     * Unpacks the package into the applet's source folder, recorded as the loader's sync reads it; a
     * folder already unpacked for the same package (same type, version and md5) is used as it is. The
     * package brings its own framework (service.js): its version is marked installed.
     */
    private fun unpack(store: FinStoreConfig, info: FinAppInfo) {
        val version = info.frameworkVersion.orEmpty()
        val dir = ActivityUtils.getUnzipDir(this, store.storeName, version, info.appId)
        val record = ActivityUtils.readUnzippedInfo(this, store.storeName, version, info.appId)
        if (record != FinAppUnzippedInfo(info.appId, info.appType, info.appVersion.orEmpty(), info.md5.orEmpty(), "", false)) {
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
            AppSyncManager.saveUnzippedInfo(this, info.appId, info.appType, info.appVersion.orEmpty(), info.md5.orEmpty(), "", store.storeName, version, false)
        }
        File(ActivityUtils.getFrameworkVersionDir(this, store.storeName, version), ActivityUtils.getMarkerFileName()).apply { parentFile?.mkdirs() }.createNewFile()
        info.appPath = dir.absolutePath
        FLog.d(TAG, "applet ${info.appId} ready at ${info.appPath} (store ${store.storeName})")
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        loader?.onActivityResult(requestCode, resultCode, data, null)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        loader?.onNewIntent(intent)
    }

    override fun onStart() {
        super.onStart()
        loader?.onStart()
    }

    override fun onResume() {
        super.onResume()
        loader?.onResume()
    }

    override fun onPause() {
        loader?.onPause()
        super.onPause()
    }

    override fun onStop() {
        loader?.onStop()
        super.onStop()
    }

    override fun onDestroy() {
        running.remove(this)
        loader?.run {
            onDestroy()
            // The engine's view destroys it only when detached; its script thread ends with the applet.
            if (initialized && !host!!.finAppInfo.isOfflineWeb) appService.getJSEngine().destroy()
        }
        loader = null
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
