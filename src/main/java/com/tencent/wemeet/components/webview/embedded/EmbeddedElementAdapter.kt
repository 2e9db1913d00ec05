/*
 * Adapts an EmbeddedElement to WebViewElement.WebViewElementBase, so the provider can return it
 * through its service interface. Each call is forwarded unchanged to the wrapped element. Only
 * load changes its argument, turning the loosely typed parameter map into the string-keyed map
 * that EmbeddedElement expects.
 */
package com.tencent.wemeet.components.webview.embedded

import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface
import com.tencent.wemeet.components.webview.WebViewElement

internal class EmbeddedElementAdapter(val element: EmbeddedElement) : WebViewElement.WebViewElementBase() {

    override fun load(params: Map<Any?, Any?>?) {
        // Unchecked cast to string keys; a null map is passed on as an empty map.
        element.load(params as Map<String, Any?>? ?: emptyMap())
    }

    override fun unload() {
        element.unload()
    }

    override fun onRequestRedraw() {
        element.onRequestRedraw()
    }

    override fun onRegionChanged(rect: Rect) {
        element.onRegionChanged(rect)
    }

    override fun onSurfaceCreated(surface: Surface) {
        element.onSurfaceCreated(surface)
    }

    override fun onSurfaceDestroyed(surface: Surface) {
        element.onSurfaceDestroyed(surface)
    }

    override fun onDestroy() {
        element.onDestroy()
    }

    override fun onVisibilityChanged(visible: Boolean) {
        element.onVisibilityChanged(visible)
    }

    /**
     * The element's own return value decides whether the touch counts as consumed.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        return element.onTouchEvent(event)
    }
}
