/*
 * Contract for a native element embedded in a page: load, unload and destroy run on the main
 * thread, while surface, bounds, visibility, touch and redraw callbacks arrive on another thread.
 */
package com.tencent.wemeet.components.webview.embedded

import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface

interface EmbeddedElement {
    // main thread
    fun load(params: Map<String, Any?>)
    fun unload()
    fun onDestroy()

    // other thread
    fun onVisibilityChanged(visibility: Boolean)
    fun onSurfaceCreated(surface: Surface)
    fun onRegionChanged(bounds: Rect)
    fun onSurfaceDestroyed(surface: Surface)
    fun onTouchEvent(motionEvent: MotionEvent): Boolean
    fun onRequestRedraw()

    interface ElementListener {
        fun onLoaded()
        fun onUnLoaded()
        fun onDestroy()
    }
}
