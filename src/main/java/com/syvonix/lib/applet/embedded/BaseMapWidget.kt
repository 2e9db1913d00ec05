package com.syvonix.lib.applet.embedded

import android.graphics.Canvas
import android.os.Handler
import android.view.MotionEvent
import android.view.Surface
import androidx.fragment.app.FragmentActivity
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.tencent.smtt.sdk.QbSdk
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

/**
 * An embedded widget that draws native content (a map, an editor) into the surface the page's
 * web engine gives it, and takes the touches on it.
 */
abstract class BaseMapWidget(
    val page: PageCore,
    val params: Map<String, String>,
    val widget: IEmbeddedWidget
) : EmbeddedClient(page, params, widget) {

    private var surface: Surface? = null

    override val viewId: String?
        get() = getKey()

    val activity: FragmentActivity
        get() = page.activity

    /** The id the widget's surface is kept under; null for none. */
    open fun getKey(): String? = null

    /** The id of the page input this widget shows, if it shows one. */
    open fun getInputIdText(): String? = null

    @JvmName("paramsOf")
    fun getParams(): Map<String, String> = params

    @JvmName("pageCoreOf")
    fun getPageCore(): PageCore = page

    @JvmName("activityOf")
    fun getActivity(): FragmentActivity = activity

    fun getHandler(): Handler = MainThreadHandler.getHandler()

    internal fun getSurfaceManager(): EmbeddedManager = page.embeddedManager

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        this.surface = surface
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        this.surface = null
    }

    override fun onRequestRedraw() {
        super.onRequestRedraw()
        setSurface()
    }

    /** Draws one frame of the native content into the widget's surface, if it has one. */
    fun setSurface() {
        val canvas = lockCanvas() ?: return
        try {
            drawOnSurface(canvas, surface)
        } finally {
            unlockCanvas(canvas)
        }
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean = event != null && handleTouch(event)

    /** A canvas on the widget's surface, null while there is no valid surface. */
    fun lockCanvas(): Canvas? = surface?.takeIf { it.isValid }?.lockCanvas(null)

    fun unlockCanvas(canvas: Canvas?) {
        if (canvas != null) surface?.unlockCanvasAndPost(canvas)
    }

    /** Draws the native content into [surface] (one frame). */
    fun renderToSurface(surface: Surface) {
        if (!surface.isValid) return
        val canvas = surface.lockCanvas(null)
        try {
            drawMapContent(canvas, surface)
        } finally {
            surface.unlockCanvasAndPost(canvas)
        }
    }

    /** A copy of the page's touch for the native view (the caller's own to dispatch). */
    fun toEmbeddedEvent(event: MotionEvent): MotionEvent = MotionEvent.obtain(event)

    open fun handleTouch(event: MotionEvent): Boolean = dispatchMapTouch(event)

    open fun dispatchMapTouch(event: MotionEvent): Boolean = false

    open fun drawOnSurface(canvas: Canvas, holder: Surface?) = drawMapContent(canvas, holder)

    open fun drawMapContent(canvas: Canvas, surface: Surface?) {}

    /** The X5 core's version; 0 when the system web view is in use. */
    fun getCoreVersion(): Int = QbSdk.getTbsVersion(activity)

    /** The page web view's zoom. */
    fun getScale(): Float = page.pageWebView.getScale()
}
