/*
 * Moves element callbacks onto the main thread. Each override first runs the logging in
 * BaseEmbeddedElement, then launches the matching onMainThread* suspend hook in coroutineScope.
 * With Dispatchers.Main.immediate, a callback already on the main thread runs its hook at once,
 * while a callback from another thread queues the hook on the main thread. Touch events are
 * handled by the base class's logging and are not rerouted. The scope is cancelled after
 * onMainThreadDestroy.
 */
package com.tencent.wemeet.components.webview.embedded

import android.graphics.Rect
import android.view.Surface
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

/**
 * EmbeddedElement 基本实现类
 *
 * 主要功能：
 *
 * 将 EmbeddedElement 的回调切换到主线程中执行（onMainThread* 方法），并且提供了一个 coroutineScope，该 coroutineScope
 * 的 block 是在主线程中执行的。
 */
abstract class MainThreadEmbeddedElement : BaseEmbeddedElement() {

    /**
     * 提供一个 CoroutineScope，coroutine block 是 MainThread
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    /**
     * Unlike the other callbacks, this one is not final, so a subclass may override it but must
     * call super to keep its main-thread hook.
     */
    override fun onRequestRedraw() {
        super.onRequestRedraw()

        coroutineScope.launch {
            onMainThreadRequestRedraw()
        }
    }

    final override fun onRegionChanged(rect: Rect) {
        super.onRegionChanged(rect)

        coroutineScope.launch {
            onMainThreadRegionChanged(rect)
        }
    }

    final override fun onSurfaceCreated(surface: Surface) {
        super.onSurfaceCreated(surface)

        coroutineScope.launch {
            onMainThreadSurfaceCreated(surface)
        }
    }

    final override fun onSurfaceDestroyed(surface: Surface) {
        super.onSurfaceDestroyed(surface)

        coroutineScope.launch {
            onMainThreadSurfaceDestroyed(surface)
        }
    }

    /**
     * The scope is cancelled once onMainThreadDestroy has run, so coroutines launched by subclasses
     * do not outlive destroy.
     */
    final override fun onDestroy() {
        super.onDestroy()

        coroutineScope.launch {
            onMainThreadDestroy()
            // A coroutine launched on the scope after this point never starts its body. Hooks
            // still queued from other threads are dropped as well.
            coroutineScope.cancel()
        }
    }

    final override fun onVisibilityChanged(visible: Boolean) {

        super.onVisibilityChanged(visible)

        coroutineScope.launch {
            onMainThreadVisibilityChanged(visible)
        }
    }

    /**
     * The hooks are empty by default; they run on the main thread and may suspend.
     */
    open suspend fun onMainThreadRequestRedraw() {
    }

    open suspend fun onMainThreadRegionChanged(rect: Rect) {
    }

    open suspend fun onMainThreadSurfaceCreated(surface: Surface) {
    }

    open suspend fun onMainThreadSurfaceDestroyed(surface: Surface) {
    }

    open suspend fun onMainThreadDestroy() {
    }

    open suspend fun onMainThreadVisibilityChanged(visible: Boolean) {
    }
}
