/*
 * Keeps one page's same-layer (embedded) native widgets for a Tencent X5 WebView. On construction
 * it turns on the X5 embedded-widget setting once per process. It then registers a factory that
 * turns each widget tag the engine reports into an input, textarea, video, live, map, camera or
 * canvas client. The instance also holds shared video and live-player client managers, a map of
 * Surfaces keyed by id, and flags recording whether a video player or camera was ever created. The
 * companion object builds the support string and event names the page uses to negotiate same-layer
 * rendering.
 */
package com.syvonix.lib.applet.embedded

import android.content.Context
import android.content.SharedPreferences
import android.view.Surface
import com.syvonix.lib.applet.canvas.embedded.CanvasWidgetClient
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.camera2.CameraEmbeddedClient
import com.syvonix.lib.applet.page.components.embed.holerender.HoleRenderUtils
import com.syvonix.lib.applet.embed.widget.InputWidgetClient
import com.syvonix.lib.applet.embed.widget.TextareaWidgetClient
import com.syvonix.lib.applet.nativemap.isBaiduMapAvailable
import com.syvonix.lib.applet.nativemap.isTencentMapAvailable
import com.syvonix.lib.applet.map.render.MapViewWidget
import com.syvonix.lib.applet.map.render.StaticMapWidget
import com.syvonix.lib.applet.embedded.video.LivePlayerEmbeddedClientsManager
import com.syvonix.lib.applet.embedded.video.LivePusherEmbeddedClient
import com.syvonix.lib.applet.embedded.video.VideoEmbeddedClientsManager
import com.syvonix.lib.applet.page.view.webview.PageWebView
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClientFactory
import com.tencent.smtt.sdk.WebView
import org.json.JSONException

internal class EmbeddedManager(
    private val host: PageCore
) {
    /**
     * Filled only through putSurface and read through getSurface; the lazy delegate delays
     * creating the map until the first access.
     */
    private val surfaceMap by lazy { HashMap<String, Surface>() }

    /**
     * Becomes true when a VIDEO-PLAYER client is created; nothing in this class resets it, but the
     * public setter lets other code do so.
     */
    var videoPlayerActive = false
    /**
     * Only this class sets it, to true, just before a camera client is built; it is never cleared
     * here.
     */
    var cameraEnabled = false
        private set

    /**
     * One instance serves every VIDEO-PLAYER and VIDEO-CONTROLLER client on this page, so players
     * and controllers can find each other through it.
     */
    val videoEmbeddedClientsManager by lazy {
        VideoEmbeddedClientsManager()
    }

    private val livePlayerEmbeddedClientsManager by lazy {
        LivePlayerEmbeddedClientsManager()
    }

    /**
     * Read from host on every access rather than cached.
     */
    private val pageWebView: PageWebView
        get() = host.pageWebView

    /**
     * Registration runs during construction, so host.pageWebView must already exist when this
     * manager is created.
     */
    init {
        registerWidgets()
    }

    /**
     * x5WidgetEnabled lives in the companion object, so the preference is written at most once per
     * process however many pages are built; apply() saves the change asynchronously.
     */
    private fun enableX5EmbeddedWidget() {
        if (x5WidgetEnabled) return
        x5WidgetEnabled = true

        val preferences: SharedPreferences =
            host.activity.getSharedPreferences(
                "tbs_public_settings",
                Context.MODE_PRIVATE
            )
        val editor: SharedPreferences.Editor = preferences.edit()
        editor.putInt("MTT_CORE_EMBEDDED_WIDGET_ENABLE", 1)
        editor.apply()
        FLog.d("EmbeddedManager", "X5 embedded widget enabled")
    }

    private fun registerWidgets() {
        // Pages on other WebView engines get no registration, and both activity flags stay false;
        // the cast below relies on isTbsWebView meaning the view is an X5 WebView, otherwise it
        // throws ClassCastException.
        if (!pageWebView.isTbsWebView) return
        val webView = pageWebView.webView as WebView
        val x5WebViewExtension = webView.x5WebViewExtension

        // Returning here also skips enableX5EmbeddedWidget, so the preference is only written when
        // registration can actually happen.
        if (x5WebViewExtension == null) {
            FLog.d("EmbeddedManager", "X5 WebViewExtension is null")
            return
        }
        enableX5EmbeddedWidget()
        x5WebViewExtension.registerEmbeddedWidget(getRegisteredTags(),
            object : IEmbeddedWidgetClientFactory {

                // runOnUiThread runs the close at once when already on the UI thread and posts it
                // otherwise; the calling thread then blocks 800 ms, and any exception,
                // interruption included, is only logged.
                private fun closeLivePusherPipIfNeeded() {
                    val livePusherInPipMode = PlayerWindowManager.livePusherInPipMode
                    if (livePusherInPipMode != null) {
                        try {
                            host.activity.runOnUiThread {
                                PlayerWindowManager.closeLivePusherPipMode(host.host)
                            }
                            // give the pip window time to close before the camera is created
                            Thread.sleep(800)
                        } catch (e: Exception) {
                            FLog.d(
                                "EmbeddedManager",
                                "createWidgetClient closeLivePusherPipMode error: ${e.message}"
                            )
                        }
                    }
                }

                // A null widget yields no client and null attributes become an empty map. Tags are
                // matched in upper case, so the registered "map-controller" must arrive as
                // "MAP-CONTROLLER"; any other spelling reaches the else branch, is logged and gets
                // null.
                override fun createWidgetClient(
                    tag: String?,
                    attributes: Map<String, String>?,
                    widget: IEmbeddedWidget?
                ): IEmbeddedWidgetClient? {
                    FLog.d("EmbeddedManager", "createWidgetClient $tag, $attributes, $widget")
                    widget ?: return null
                    return when (tag) {
                        "X-INPUT" -> {
                            InputWidgetClient(host, attributes ?: emptyMap(), widget)
                        }
                        "X-TEXTAREA" -> {
                            TextareaWidgetClient(host, attributes ?: emptyMap(), widget)
                        }
                        "VIDEO-PLAYER" -> {
                            // The flag is set before the client is built, so it stays true even if
                            // creation throws.
                            this@EmbeddedManager.videoPlayerActive = true
                            videoEmbeddedClientsManager.createVideoPlayerEmbeddedClient(host, attributes ?: emptyMap(), widget)
                        }
                        "VIDEO-CONTROLLER" -> {
                            videoEmbeddedClientsManager.createVideoControllerEmbeddedClient(this@EmbeddedManager, host, attributes ?: emptyMap(), widget)
                        }
                        "LIVE-VIDEO-PLAYER" -> {
                            livePlayerEmbeddedClientsManager.createLivePlayerEmbeddedClient(
                                host,
                                attributes ?: emptyMap(),
                                widget
                            )
                        }
                        "LIVE-VIDEO-PUSHER" -> {
                            LivePusherEmbeddedClient(host, attributes ?: emptyMap(), widget)
                        }
                        "MAP" -> {
                            MapViewWidget(host, attributes ?: emptyMap(), widget)
                        }
                        "MAP-CONTROLLER" -> {
                            StaticMapWidget(host, attributes ?: emptyMap(), widget)
                        }
                        // Matches "CAMERA". The flag is set first, then any live-pusher
                        // picture-in-picture window is closed before the camera client is
                        // constructed.
                        CAMERA.uppercase() -> {
                            this@EmbeddedManager.cameraEnabled = true
                            closeLivePusherPipIfNeeded()
                            CameraEmbeddedClient(host, attributes ?: emptyMap(), widget)
                        }
                        // Matches "X-CANVAS".
                        X_CANVAS.uppercase() -> {
                            CanvasWidgetClient(host, attributes ?: emptyMap(), widget)
                        }
                        else -> {
                            FLog.e("EmbeddedManager", "createWidgetClient unknown tag: $tag")
                            null
                        }
                    }
                }
            })
    }

    /**
     * Builds the tag list in the order of these checks, not the order of embeddedComponents. Video
     * and map each add two tags, so the full eight-component list gives ten tags.
     */
    fun getRegisteredTags(): Array<String> {
        val list = ArrayList<String>()
        if (embeddedComponents.contains(COMPONENT_INPUT)) {
            list.add(X_INPUT)
        }
        if (embeddedComponents.contains(COMPONENT_TEXTAREA)) {
            list.add(X_TEXTAREA)
        }
        if (embeddedComponents.contains(COMPONENT_VIDEO)) {
            list.add(VIDEO_PLAYER)
            list.add(VIDEO_CONTROLLER)
        }
        if (embeddedComponents.contains(COMPONENT_LIVE_PLAYER)) {
            list.add(LIVE_VIDEO_PLAYER)
        }
        if (embeddedComponents.contains(COMPONENT_LIVE_PUSHER)) {
            list.add(LIVE_VIDEO_PUSHER)
        }
        if (embeddedComponents.contains(COMPONENT_MAP)) {
            list.add(MAP)
            list.add(MAP_CONTROLLER)
        }
        if (embeddedComponents.contains(COMPONENT_CAMERA)) {
            list.add(CAMERA)
        }
        if (embeddedComponents.contains(COMPONENT_CANVAS)) {
            list.add(X_CANVAS)
        }
        return list.toTypedArray()
    }

    /**
     * A null surface removes the id's entry; a non-null one replaces any earlier surface stored
     * under that id.
     */
    fun putSurface(id: String, surface: Surface?) {
        if (surface != null) {
            surfaceMap[id] = surface
        } else {
            surfaceMap.remove(id)
        }
    }

    fun getSurface(id: String): Surface? {
        return surfaceMap[id]
    }

    companion object EmbeddedConfig {
        /**
         * 是否已经设置了X5的同层渲染的开启
         */
        private var x5WidgetEnabled = false

        /**
         * Component names serve as keys of the support string and are checked in
         * getRegisteredTags.
         */
        const val COMPONENT_INPUT = "input"
        const val COMPONENT_TEXTAREA = "textarea"
        const val COMPONENT_VIDEO = "video"
        const val COMPONENT_LIVE_PLAYER = "livePlayer"
        const val COMPONENT_LIVE_PUSHER = "livePusher"
        const val COMPONENT_MAP = "map"
        const val COMPONENT_CAMERA = "camera"
        const val COMPONENT_CANVAS = "canvas"

        /**
         * Lower-case tags handed to X5 at registration.
         */
        const val X_INPUT = "x-input"
        const val X_TEXTAREA = "x-textarea"
        const val VIDEO_PLAYER = "video-player"
        const val VIDEO_CONTROLLER = "video-controller"
        const val LIVE_VIDEO_PLAYER = "live-video-player"
        const val LIVE_VIDEO_PUSHER = "live-video-pusher"
        const val MAP = "map"
        const val MAP_CONTROLLER = "map-controller"
        const val CAMERA = "camera"
        const val X_CANVAS = "x-canvas"

        /**
         * Fixed list of the eight components; it drives both the registered tags and the support
         * string.
         */
        val embeddedComponents by lazy {
            arrayOf(COMPONENT_INPUT, COMPONENT_TEXTAREA, COMPONENT_VIDEO, COMPONENT_LIVE_PLAYER, COMPONENT_LIVE_PUSHER, COMPONENT_MAP, COMPONENT_CAMERA, COMPONENT_CANVAS)
        }

        /**
         * Hole rendering takes precedence over X5; with neither, null is returned and no support
         * string is produced.
         */
        @Throws(JSONException::class)
        fun getTongcengValue(pageWebView: PageWebView): String? {
            return if (pageWebView.host.finAppConfig.isEnableHoleRender()) {
                HoleRenderUtils.getTongcengValue()
            } else if (pageWebView.isUseX5Core) {
                getTongcengSupportValue()
            } else {
                null
            }
        }

        /**
         * For page id "3" this gives "onTongcengWidgetReady_3".
         */
        fun getTongcengReadyEventName(pageWebViewId: String) = "onTongcengWidgetReady_$pageWebViewId"

        /**
         * Builds an object-like string with unquoted keys, so it is not strict JSON. If only
         * Tencent maps are available, map is true and mapController is false, giving "{input:
         * true, textarea: true, video: true, livePlayer: true, livePusher: true, map: true,
         * mapController: false, camera: true, canvas: true}". Blank names are skipped without
         * affecting comma placement.
         */
        private fun getTongcengSupportValue(): String? {
            if (embeddedComponents.isEmpty()) return null
            val sb = StringBuilder().append("{")
            var tongcengConfigAdded = false
            embeddedComponents.forEach {
                if (it.isNotBlank()) {
                    val supportMap = if (it == COMPONENT_MAP) (isTencentMapAvailable() || isBaiduMapAvailable()) else true
                    if (tongcengConfigAdded) {
                        sb.append(", $it: $supportMap")
                    } else {
                        sb.append("$it: $supportMap")
                    }

                    if (it == COMPONENT_MAP) {
                        sb.append(", mapController: ${isBaiduMapAvailable()}")
                    }

                    tongcengConfigAdded = true
                }
            }
            sb.append("}")
            FLog.d("EmbeddedManager", "getIsSupportFinclipTongcengValue: ${sb}")
            return sb.toString()
        }

        /**
         * For page id "3" this gives "map-controller-3".
         */
        fun getMapControllerTag(pageWebViewId: String) = "map-controller-$pageWebViewId"

        /** The page event that answers a same-layer widget's show call, named by its view id. */
        fun buildCallbackEvent(viewId: String) = "onTongcengWidgetCallback_$viewId"
    }
}
