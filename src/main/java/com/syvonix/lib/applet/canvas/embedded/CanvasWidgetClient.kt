/*
 * Backs an embedded web widget with an Android Surface that a CanvasPainter draws on. The canvas
 * id and the dp-based logic size come from the JSON in the "data" parameter, and the pixel size is
 * derived from the logic size. onSurfaceCreated stores the surface, registers with the activity's
 * CanvasManager2 and posts an "insertCanvas:ok" callback event, while onSurfaceDestroyed
 * unregisters and drops it. Each frame starts when androidCanvas locks the surface and ends when
 * flush posts it, so drawing is only possible between those two surface callbacks.
 */
package com.syvonix.lib.applet.canvas.embedded

import android.app.Activity
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.canvas3.CanvasManager2
import com.syvonix.lib.applet.canvas.painter.CanvasPainter
import com.syvonix.lib.applet.canvas.view.CanvasView
import com.syvonix.lib.applet.modules.ext.cast
import com.syvonix.lib.applet.modules.ext.dpToPixels
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.utils.MainThreadHandler
import com.syvonix.lib.applet.utils.MutableSize
import com.syvonix.lib.applet.utils.MutableSizeF
import com.syvonix.lib.applet.utils.Size
import com.syvonix.lib.applet.utils.SizeF
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient
import org.json.JSONObject

class CanvasWidgetClient(private val hostContext: PageCore,
                         private val paramsMap: Map<String, String>,
                         widget: IEmbeddedWidget) : IEmbeddedWidgetClient, CanvasView {

    /**
     * Parsed once on first use, and every lazy id and size below reads from this object.
     */
    private val paramsJson by lazy {
        JSONObject(paramsMap["data"] ?: "")
    }
    private val finCanvasManager by lazy {
        CanvasManager2.getOrCreate(androidContext.cast<Activity>())
    }
    private var surface: Surface? = null
    private var canvas: Canvas? = null

    // While true, the logic size follows physical size changes.
    var logicSizeInitialized = true
        private set
    override val logicSize: SizeF by lazy {
        // A missing "position" object gives an empty one, so both dimensions default to 0.
        val obj = paramsJson.optJSONObject("position") ?: JSONObject()
        MutableSizeF(obj.optDouble("width", 0.0).toFloat(), obj.optDouble("height", 0.0).toFloat())
    }
    override val physicalSize: Size by lazy {
        // Computed once from the logic size, then changed in place by updateSize.
        MutableSize(logicSize.width.dpToPixels(androidContext),
                logicSize.height.dpToPixels(androidContext))
    }
    override val canvasId: String by lazy {
        paramsJson.optString("canvasId")
    }

    override val canvasContext: CanvasPainter by lazy {
        CanvasPainter(this)
    }
    override val androidCanvas: Canvas
        get() {
            // A surface is required, so drawing before creation or after destruction fails fast.
            val d1 = surface
                    ?: throw IllegalArgumentException("call androidCanvas before onSurfaceCreated or after onSurfaceDestroyed")
            // The locked canvas is cached until flush, so a frame locks only once. It is cleared
            // to transparent and scaled by density so the painter draws in logic units.
            return canvas ?: run {
                val g1 = d1.lockCanvas(null)
                canvas = g1
                g1.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
                g1.scale(densityX, densityY)
                g1
            }
        }

    override val androidContext: Context
        get() = hostContext.context

    override val screenType: Int
        get() = 0

    override fun onActive() {
    }

    override fun onDeactive() {
    }

    override fun onDestroy() {
    }

    override fun onRectChanged(rect: Rect?) {
        rect ?: return
        // The new size is converted to pixels and compared with the current one, and an unchanged
        // size skips the painter reset.
        val w = rect.width().dpToPixels(androidContext)
        val h = rect.height().dpToPixels(androidContext)
        if (w == physicalSize.width && h == physicalSize.height) {
            return
        }
        updateSize(w, h)
        canvasContext.reset()
    }

    override fun onRequestRedraw() {
    }

    override fun onSurfaceCreated(surface: Surface?) {
        this.surface = surface
        // The surface is stored before registering, so the manager sees an active canvas.
        finCanvasManager.addCanvas(this)
        MainThreadHandler.getInstance().post {
            hostContext.sendEvent(EmbeddedManager.buildCallbackEvent(
                    canvasId), JSONObject().put("errMsg", "insertCanvas:ok").toString())
        }
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        // Unregisters before clearing the surface.
        finCanvasManager.removeCanvas(this)
        this.surface = null
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    override fun onVisibilityChanged(v: Boolean) {
    }

    override val isActive: Boolean
        get() {
            val s = surface
            // Active only while a valid surface is attached.
            return s?.isValid == true
        }

    override fun translate(x: Float, y: Float) = canvasContext.translate(x, y)

    override fun flush() {
        // Does nothing if no frame was locked. Clearing the field makes the next androidCanvas
        // lock a new frame.
        val g1 = canvas ?: return
        surface?.unlockCanvasAndPost(g1)
        canvas = null
    }

    fun updateSize(width: Int, height: Int) {
        val dx = densityX
        val dy = densityY
        (physicalSize as MutableSize).set(width, height)
        if (logicSizeInitialized) {
            (logicSize as MutableSizeF).set(width / dx, height / dy)
        }
    }

    fun updateLogicSize(width: Float, height: Float) {
        (logicSize as MutableSizeF).set(width, height)
        // Once the logic size is set explicitly, updateSize no longer overwrites it.
        logicSizeInitialized = false
    }
}
