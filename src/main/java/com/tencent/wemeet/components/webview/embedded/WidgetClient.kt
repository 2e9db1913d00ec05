/*
 * Forwards IEmbeddedWidgetClient callbacks one to one to an EmbeddedElement, so that an element
 * can serve as the web view's embedded widget client.
 */
package com.tencent.wemeet.components.webview.embedded

import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface
import com.tencent.smtt.export.external.embeddedwidget.interfaces.IEmbeddedWidgetClient

/**
 * 将 EmbeddedElement 接口适配到 X5 提供的 IEmbeddedWidgetClient 接口中
 */
class WidgetClient(val element: EmbeddedElement) : IEmbeddedWidgetClient {

    override fun onSurfaceCreated(surface: Surface) {
        element.onSurfaceCreated(surface)
    }

    override fun onSurfaceDestroyed(surface: Surface) {
        element.onSurfaceDestroyed(surface)
    }

    override fun onRequestRedraw() {
        element.onRequestRedraw()
    }

    /**
     * Activation changes are ignored; the element learns about visibility only through
     * onVisibilityChanged.
     */
    override fun onActive() {
    }

    override fun onDeactive() {
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The element's return value tells the web view whether the touch was consumed.
        return element.onTouchEvent(event)
    }

    /**
     * The widget's rect change is passed on as the element's onRegionChanged.
     */
    override fun onRectChanged(rect: Rect) {
        element.onRegionChanged(rect)
    }

    override fun onDestroy() {
        element.onDestroy()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        element.onVisibilityChanged(visible)
    }
}
