/*
 * Base client for a widget embedded in the page through IEmbeddedWidgetClient. Lifecycle callbacks
 * only log and touches are declined. On destruction it sets a flag and, when a subclass supplies a
 * view id, notifies the page.
 */
package com.syvonix.lib.applet.embedded

import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.modules.log.FLog
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient
import org.json.JSONObject

abstract class EmbeddedClient(
    val pageCore: PageCore,
    val extras: Map<String, String?>,
    widget: IEmbeddedWidget
) : IEmbeddedWidgetClient {

    companion object Defaults {
        private const val TAG = "AbsEmbeddedWC"
    }

    /**
     * This stays null unless a subclass overrides it, and a null value suppresses the destroy
     * event.
     */
    open val viewId: String? = null

    /**
     * Set when onDestroy runs, so subclasses can drop work that arrives after destruction.
     */
    protected var destroyed = false

    override fun onDeactive() {
        FLog.d(TAG, "onDeactive")
    }

    override fun onActive() {
        FLog.d(TAG, "onActive")
    }

    override fun onRequestRedraw() {
        FLog.d(TAG, "onRequestRedraw")
    }

    override fun onSurfaceCreated(surface: Surface?) {
        FLog.d(TAG, "onSurfaceCreated surface: ${surface.toString()}")
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        FLog.d(TAG, "onSurfaceDestroyed surface: ${surface.toString()}")
    }

    /**
     * Returning false declines every touch for the widget.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }

    override fun onVisibilityChanged(isVisible: Boolean) {
        FLog.d(TAG, "onVisibilityChanged isVisible: $isVisible")
    }

    override fun onRectChanged(rect: Rect?) {
    }

    override fun onDestroy() {
        FLog.d(TAG, "onDestroy")
        destroyed = true
        val id = viewId ?: return
        pageCore.post {
            // For viewId map1, this sends onTongcengWidgetDestroy_map1 with the payload
            // {"viewId":"map1"}. The send is posted through pageCore rather than made inline.
            pageCore.sendEvent("onTongcengWidgetDestroy_$id", JSONObject().put("viewId", id).toString())
        }
    }
}
