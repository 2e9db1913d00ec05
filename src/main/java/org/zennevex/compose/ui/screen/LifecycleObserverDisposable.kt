package org.zennevex.compose.ui.screen

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 生命周期观察者的清理器
 *
 * Lets DisposableEffect detach the observer when the effect leaves composition or restarts.
 */
class LifecycleObserverDisposable(
    val owner: LifecycleOwner,
    val observer: LifecycleEventObserver,
) : DisposableEffectResult {
    /**
     * Removes the observer when the effect leaves composition, so it stops getting events from
     * that owner.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
