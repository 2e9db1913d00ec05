package com.syvonix.lib.applet.main

import android.content.pm.ActivityInfo
import android.graphics.Typeface
import android.view.MotionEvent
import android.view.ViewGroup
import com.syvonix.lib.applet.canvas2.CanvasView
import com.syvonix.lib.applet.main.container.HomeContainer
import com.syvonix.lib.applet.main.host.getAppletRuntime
import org.json.JSONObject
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList
import java.util.WeakHashMap

/**
 * A game applet's hub in its activity: the canvas the game's J2V8 runtime draws on (made at cold start, filling the
 * activity), the game service's events, screen orientation and loaded fonts. One per activity.
 */
class AppletHomeControllers private constructor(private val activity: FinAppHomeActivity) {

    private var surface: CanvasView? = null
    private val surfaceCallbacks = ArrayList<(CanvasView) -> Unit>()

    /** Runs [block] with the game's canvas: at once when it exists, else when the cold start makes it. */
    internal fun addSurfaceCallback(block: (CanvasView) -> Unit) {
        val view = synchronized(surfaceCallbacks) { surface ?: return run { surfaceCallbacks.add(block) } }
        block(view)
    }

    /** The applet starts cold: a game gets its canvas, and the calls waiting for it run. */
    fun onColdStart() {
        if (activity.finAppInfo?.isGame != true || surface != null) return
        val view = CanvasView(activity)
        view.setOnTouchListener { _, event ->
            if (event.actionMasked == MotionEvent.ACTION_DOWN) touchListeners.forEach { it(true) }
            false
        }
        activity.findViewById<ViewGroup>(android.R.id.content)
            .addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val waiting = synchronized(surfaceCallbacks) {
            surface = view
            surfaceCallbacks.toList().also { surfaceCallbacks.clear() }
        }
        waiting.forEach { it(view) }
    }

    /** The game's service layer is ready: the runtime hears it as the service being ready. */
    fun onGameServiceReady() {
        activity.host?.getAppletRuntime()?.onServiceReady()
    }

    /** The game's config (game.json) changed: its deviceOrientation applies. */
    fun updateGameConfig(config: String) {
        val orientation = runCatching { JSONObject(config).optString("deviceOrientation") }.getOrNull()
        if (!orientation.isNullOrEmpty()) setDeviceOrientation(orientation) {}
    }

    /** Sends [event] to the game's service layer. */
    fun sendEvent(event: String, params: String) {
        activity.host?.sendToServiceJSBridge(event, params)
    }

    /** Sends [event] to the game's service layer ([viewId]: the game's one view). */
    fun sendToServiceJSBridge(event: String?, params: String?, viewId: Int?, valueCallback: android.webkit.ValueCallback<String>?) {
        activity.host?.sendToServiceJSBridge(event, params, viewId, valueCallback)
    }

    /** The game's script (game.js) is in its web view: the runtime hears it as the service starting. */
    fun onGameJsInjected() {
        activity.host?.getAppletRuntime()?.onServiceStart()
    }

    /** Applies the game's game.json: true when it names an orientation (the screen may turn before the game starts). */
    fun applyGameConfig(config: com.syvonix.lib.applet.model.GameConfig): Boolean {
        val orientation = config.deviceOrientation
        if (orientation.isNullOrEmpty()) return false
        setDeviceOrientation(orientation) {}
        return true
    }

    /** Turns the screen to [value] ("portrait", "landscape", "landscapeReverse"), then runs [done] on the UI thread. */
    fun setDeviceOrientation(value: String, done: () -> Unit) {
        activity.runOnUiThread {
            activity.requestedOrientation = when (value) {
                "landscape" -> ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                "landscapeReverse" -> ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE
                else -> ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            done()
        }
    }

    /** Loads the font in [file]; its family name (the file's name) is returned for the game to draw with. */
    fun loadFont(file: File): String {
        val family = file.nameWithoutExtension
        Typeface.createFromFile(file) // fails on a file that holds no font
        return family
    }

    private var container: HomeContainer? = null

    /** The container a web-view game is shown in; null for a canvas game. */
    fun getContainer(): HomeContainer? = container

    internal fun setContainer(container: HomeContainer) {
        this.container = container
    }

    private val touchListeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

    /** [listener] hears true each time the game's canvas is touched (a keyboard open over the game then closes). */
    fun addListener(listener: (Boolean) -> Unit) {
        touchListeners.addIfAbsent(listener)
    }

    fun removeListener(listener: (Boolean) -> Unit) {
        touchListeners.remove(listener)
    }

    companion object {
        private val controllers = WeakHashMap<FinAppHomeActivity, AppletHomeControllers>()

        @JvmStatic
        fun getInstance(activity: FinAppHomeActivity): AppletHomeControllers =
            synchronized(controllers) { controllers.getOrPut(activity) { AppletHomeControllers(activity) } }

        @JvmStatic
        fun from(activity: FinAppHomeActivity) = getInstance(activity)
    }
}
