/*
 * Wraps a WebViewElement so that every call to it runs inside runCatching: a failure is logged
 * with its throwable and swallowed instead of reaching the caller. After the delegate call, load,
 * unload and onDestroy also call the matching callback on each entry in lifecycleCallbacks. The
 * other callbacks only forward.
 */
package com.tencent.wemeet.components.webview.embedded

import android.graphics.Rect
import android.view.MotionEvent
import android.view.Surface
import com.tencent.wemeet.components.webview.WebViewElement
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Guarded 的本质是通过 try-catch 的方式来保证调用安全
 */
class GuardedEmbeddedElement(private val delegate: WebViewElement) : EmbeddedElement {

    /**
     * Iteration reads a snapshot of the list, so a change to the list during notification causes
     * no ConcurrentModificationException.
     */
    private val lifecycleCallbacks = CopyOnWriteArrayList<EmbeddedElement.ElementListener>()

    override fun load(params: Map<String, Any?>) {

        runCatching {
            delegate.load(params)
        }.onFailure {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
        }

        // Runs whatever the delegate call's outcome, so listeners get onLoaded even when the load
        // threw.
        lifecycleCallbacks.forEach {
            it.onLoaded()
        }
    }

    override fun unload() {
        runCatching {
            delegate.unload()
        }.onFailure {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
        }

        // Listeners get onUnLoaded even when the delegate's unload failed.
        lifecycleCallbacks.forEach {
            it.onUnLoaded()
        }
    }

    override fun onRequestRedraw() {
        runCatching {
            delegate.onRequestRedraw()
        }.onFailure {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
        }
    }

    override fun onRegionChanged(rect: Rect) {
        runCatching {
            delegate.onRegionChanged(rect)
        }.onFailure {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
        }
    }

    override fun onSurfaceCreated(surface: Surface) {
        runCatching {
            delegate.onSurfaceCreated(surface)
        }.onFailure {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
        }
    }

    override fun onSurfaceDestroyed(surface: Surface) {
        runCatching {
            delegate.onSurfaceDestroyed(surface)
        }.onFailure {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
        }
    }

    override fun onDestroy() {
        runCatching {
            delegate.onDestroy()
        }.onFailure {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
        }

        // Listeners get onDestroy after the delegate's destroy, even when that call threw.
        lifecycleCallbacks.forEach {
            it.onDestroy()
        }
    }

    override fun onVisibilityChanged(visible: Boolean) {
        runCatching {
            delegate.onVisibilityChanged(visible)
        }.onFailure {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // If the delegate throws, getOrNull yields null, which becomes false, so the touch counts
        // as not consumed.
        return runCatching {
            delegate.onTouchEvent(event)
        }.onFailure {
            LoggerHolder.log(3, LogTag.DEFAULT.name, null, it, "unknown_file", "unknown_method", 0)
        }.getOrNull() ?: false
    }
}
