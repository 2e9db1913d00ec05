/*
 * When the effect is disposed, removes the video observer from the owner's lifecycle so it stops
 * pausing playback on later events.
 */
package org.zennevex.compose.ui

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleOwner

internal class VideoObserverDisposable(private val owner: LifecycleOwner, private val listener: VideoLifecycleObserver) : DisposableEffectResult {
    override fun dispose() {
        owner.lifecycle.removeObserver(listener)
    }
}
