/*
 * Pauses playback through the callback when the lifecycle owner pauses or is destroyed; other
 * lifecycle events keep the default empty handlers.
 */
package org.zennevex.compose.ui

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.caldevo.picker.view.PlayCallback

internal class VideoLifecycleObserver(private val callback: PlayCallback) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        callback.pause()
    }

    override fun onPause(owner: LifecycleOwner) {
        callback.pause()
    }
}
