/*
 * Holds only a surface. It registers the surface it receives under the map controller tag for its
 * map id, which is the key MapViewWidget.attachSurface reads. It clears that entry when the
 * surface is destroyed and on destroy, draws nothing itself, and reports every touch as not
 * handled.
 */
package com.syvonix.lib.applet.map.render

import android.graphics.Canvas
import android.view.MotionEvent
import android.view.Surface
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.embedded.BaseMapWidget
import com.syvonix.lib.applet.embedded.EmbeddedManager
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidget

internal class StaticMapWidget(
        page: PageCore,
        params: Map<String, String>,
        container: IEmbeddedWidget,
) : BaseMapWidget(page, params, container) {

    /**
     * Throws on first access when params lack map-id.
     */
    private val mapIdLazy by lazy { params["map-id"]!! }

    internal fun getMapId() = mapIdLazy

    override fun getKey(): String {
        return getMapId()
    }

    override fun onSurfaceCreated(surface: Surface?) {
        super.onSurfaceCreated(surface)
        getSurfaceManager().putSurface(EmbeddedManager.getMapControllerTag(getMapId()), surface)
    }

    override fun onSurfaceDestroyed(surface: Surface?) {
        super.onSurfaceDestroyed(surface)
        getSurfaceManager().putSurface(EmbeddedManager.getMapControllerTag(getMapId()), null)
    }

    override fun onDestroy() {
        super.onDestroy()
        getSurfaceManager().putSurface(EmbeddedManager.getMapControllerTag(getMapId()), null)
    }

    /**
     * Left empty, so this widget adds no drawing of its own.
     */
    override fun drawMapContent(canvas: Canvas, surface: Surface?) {
    }

    override fun dispatchMapTouch(event: MotionEvent): Boolean {
        return false
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        return false
    }
}
