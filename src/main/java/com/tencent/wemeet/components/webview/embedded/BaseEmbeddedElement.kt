/*
 * Gives EmbeddedElement implementations a base whose lifecycle callbacks only write log entries,
 * each carrying the element's toString and, where there is one, the surface, visibility flag or
 * touch event. Every override is marked @CallSuper, so subclasses such as
 * MainThreadEmbeddedElement call these first and then add their own work.
 */
package com.tencent.wemeet.components.webview.embedded

import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface
import androidx.annotation.CallSuper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 提供一个基础的 EmbeddedElement 实现
 *
 * 主要是提供一些基础功能和日志记录
 */
abstract class BaseEmbeddedElement : EmbeddedElement {

    @CallSuper
    override fun onRequestRedraw() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "($this)", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * Unlike the other callbacks, this one logs nothing.
     */
    @CallSuper
    override fun onRegionChanged(rect: Rect) {
    }

    @CallSuper
    override fun onSurfaceCreated(surface: Surface) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "surface = $surface ($this)", null, "unknown_file", "unknown_method", 0)
    }

    @CallSuper
    override fun onSurfaceDestroyed(surface: Surface) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "surface = $surface ($this)", null, "unknown_file", "unknown_method", 0)
    }

    @CallSuper
    override fun onDestroy() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "($this)", null, "unknown_file", "unknown_method", 0)
    }

    @CallSuper
    override fun onVisibilityChanged(visible: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "visible = $visible: ($this)", null, "unknown_file", "unknown_method", 0)
    }

    @CallSuper
    override fun onTouchEvent(event : MotionEvent) : Boolean {

        // Only ACTION_DOWN and ACTION_UP are logged; moves and all other actions pass without a
        // log entry.
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "event = $event ($this)", null, "unknown_file", "unknown_method", 0)
            }
            MotionEvent.ACTION_UP -> {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "event = $event ($this)", null, "unknown_file", "unknown_method", 0)
            }
        }

        // Reports the event as not consumed, so a subclass that handles touches must override this
        // and return true itself.
        return false
    }
}
