/*
 * Connects an embedded map widget's surface to a native map view in the page's map layout. When
 * the surface arrives, it stores the surface under the map id and asks the host which map type is
 * in use. After a short delay it inserts the native map and publishes a per-map ready event. Draw
 * callbacks, from the wrapper layout or from onDraw, cache the map's content view and call
 * attachSurface, which renders to the surface stored under the map controller tag. Touches are
 * rebuilt and forwarded to the native view, and unbind clears the stored surface, the cached view
 * and the draw listener.
 */
package com.syvonix.lib.applet.map.render

import android.graphics.Canvas
import android.graphics.Matrix
import android.view.MotionEvent
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.BaseMapWidget
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.syvonix.lib.applet.sdk.event.handler.FinEventHandler
import com.syvonix.lib.applet.sdk.event.helper.EventHelper
import com.syvonix.lib.applet.service.key.ServiceKeyFactory
import com.syvonix.lib.applet.widget.OnDrawListenLayout
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import org.json.JSONObject

internal class MapViewWidget(
        page: PageCore,
        params: Map<String, String>,
        container: IEmbeddedWidget,
) : BaseMapWidget(page, params, container), ViewTreeObserver.OnDrawListener {

    /**
     * Throws on first access if params lack map-id; the value then stays fixed and serves as
     * widget key, view tag and surface key.
     */
    private val mapIdLazy by lazy { params["map-id"]!! }

    internal fun getMapId() = mapIdLazy

    /**
     * Makes onDraw alternate: a pass that attaches sets it, and the next pass only clears it and
     * returns without rendering.
     */
    private var waitingForDraw = false
    /**
     * Set asynchronously from the customGetUsingMap reply; while null, touches use the direct
     * dispatch path rather than the UI-thread post.
     */
    private var mapType: String? = null

    /**
     * Detaches the draw listener from the stored observer while it is alive, and otherwise falls
     * back to the page's current observer.
     */
    private fun unbind() {
        getSurfaceManager().putSurface(getMapId(), null)
        mapContentView = null
        if (viewTreeObserver != null) {
            if (viewTreeObserver!!.isAlive) {
                viewTreeObserver!!.removeOnDrawListener(this)
            } else {
                getPageCore().viewTreeObserver.removeOnDrawListener(this)
            }
        }
    }

    private var viewTreeObserver: ViewTreeObserver? = null
    private var mapContentView: View? = null

    override fun getKey(): String {
        return getMapId()
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        // Each pointer's id is renumbered to its index, so the rebuilt event carries ids 0..n-1
        // whatever ids the source used.
        val pointerProperties =
            Array(event.pointerCount) { it ->
                MotionEvent.PointerProperties().apply {
                    event.getPointerProperties(it, this)
                    id = it
                }
            }
        // Coordinates are copied as they are; any scaling is applied to the rebuilt event below.
        val pointerCoords =
            Array(event.pointerCount) { it ->
                MotionEvent.PointerCoords().apply { event.getPointerCoords(it, this) }
            }
        // Pointer down/up on index 0 is re-targeted to pointer index 1 (261 / 262)
        val action = if (event.actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
            if (event.actionIndex == 0) {
                261
            } else event.action
        } else if (event.actionMasked == MotionEvent.ACTION_POINTER_UP) {
            if (event.actionIndex == 0) {
                262
            } else event.action
        } else {
            event.action
        }
        val motionEvent = MotionEvent.obtain(
            event.downTime,
            event.eventTime,
            action,
            event.pointerCount,
            pointerProperties,
            pointerCoords,
            event.metaState,
            event.buttonState,
            event.xPrecision,
            event.yPrecision,
            event.deviceId,
            event.edgeFlags,
            event.source,
            event.flags
        )

        // Below this core version the event is scaled by 1/getScale(): with scale 2, a touch at
        // (200, 100) becomes (100, 50). Newer cores pass coordinates unchanged.
        if (getCoreVersion() < 46600) {
            val matrix = Matrix().apply {
                val scale = 1f / getScale()
                setScale(scale, scale)
            }
            motionEvent.transform(matrix)
        }
        return dispatchMapTouch(motionEvent)
    }

    /**
     * The target is the first child of the container tagged with the map id, or that child's first
     * child for the one special-cased map type. That type's dispatch is posted to the UI thread
     * and reports true at once, while other types return the view's own result. The method returns
     * false when there is no layout or no target.
     */
    override fun dispatchMapTouch(event: MotionEvent): Boolean {
        getPageCore().mapLayout?.let {
            val vg = it.findViewWithTag<ViewGroup?>(getMapId())
            val vgChild = vg?.getChildAt(0)
            val target = if (mapType == "baidu") {
                (vgChild as? ViewGroup)?.getChildAt(0)
            } else {
                vgChild
            }
            target?.run {
                return if (mapType == "baidu") {
                    getActivity().runOnUiThread {
                        dispatchTouchEvent(event)
                    }
                    true
                } else {
                    dispatchTouchEvent(event)
                }
            }
        }
        return false
    }

    override fun onSurfaceCreated(surface: Surface?) {
        // With no map layout nothing happens, not even the super call.
        getPageCore().mapLayout?.let { mapLayout ->
            super.onSurfaceCreated(surface)
            // Keyed by the plain map id, while attachSurface reads the separate map controller tag
            // key.
            getSurfaceManager().putSurface(getMapId(), surface)
            val map = getParams()["map"] as String?
            EventHelper.publish(
                getPageCore().host,
                "customGetUsingMap",
                map,
                object : FinEventHandler {
                    override fun customInvoke(
                        event: String,
                        value: Any?
                    ): Any? {
                        // A reply that is not a String leaves mapType null.
                        mapType = value as? String
                        return null
                    }
                },
                ServiceKeyFactory.Event.getSubEventKey("customGetUsingMap", map),
            )
            // After 100 ms the native map is inserted with the data param, and the ready event is
            // published with the map id as viewId.
            getHandler().postDelayed({
                val data = getParams()["data"] as String?
                mapLayout.handleEvent("insertNativeMap", data, null)
                val json = JSONObject().put("viewId", getMapId())
                getPageCore().publish(
                    EmbeddedManager.getTongcengReadyEventName(getMapId()),
                    json.toString()
                )
                // The wrapper draw hook is installed only if a controller surface is already
                // stored at this moment; otherwise onDraw alone drives attaching.
                if (getSurfaceManager().getSurface(EmbeddedManager.getMapControllerTag(getMapId())) != null) {
                    val vg = mapLayout.findViewWithTag<ViewGroup?>(getMapId())

                    vg?.run {
                        val mapViewWrapper = this.getChildAt(0)
                        (mapViewWrapper as? OnDrawListenLayout)?.let { wrapper ->
                            wrapper.setOnDrawListener(object :
                                    OnDrawListenLayout.OnDrawCallback {
                                // Caches the wrapper's first child on the first draw, then renders
                                // to the controller surface on every draw of the wrapper.
                                override fun onDraw(canvas: Canvas) {
                                    if (mapContentView == null) {
                                        mapContentView = wrapper.getChildAt(0)
                                        attachSurface()
                                    } else {
                                        attachSurface()
                                    }
                                }
                            })
                        }
                    }
                }
            }, 100)
        }
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        unbind()
    }

    /**
     * Does nothing while no surface is stored under the controller tag.
     */
    private fun attachSurface() {
        getSurfaceManager().getSurface(EmbeddedManager.getMapControllerTag(getMapId()))?.run {
            renderToSurface(this)
        }
    }

    override fun drawMapContent(canvas: Canvas, surface: Surface?) {
        try {
            // Exceptions are printed and swallowed, so a failing view draw does not reach the
            // caller.
            mapContentView?.draw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDraw() {
        getPageCore().mapLayout?.let {
            if (waitingForDraw) {
                waitingForDraw = false
                return@let
            }
            if (mapContentView == null) {
                // Finds the same grandchild of the tagged container that the wrapper callback
                // caches.
                val vg = it.findViewWithTag<ViewGroup?>(getMapId())
                val child = vg?.getChildAt(0)
                val mapRenderContentView = (child as? ViewGroup)?.getChildAt(0)
                mapContentView = mapRenderContentView
                attachSurface()
                waitingForDraw = true
            } else {
                attachSurface()
                waitingForDraw = true
            }
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs after super.onDestroy, so the surface entry and cached view are cleared last.
        unbind()
    }

}
