/*
 * Adds the video observer to the owner's lifecycle; VideoObserverDisposable performs the matching
 * removal.
 */
package org.zennevex.compose.ui

import androidx.lifecycle.LifecycleOwner

internal suspend fun registerLifecycleObserver(owner: LifecycleOwner, listener: VideoLifecycleObserver) {
    owner.lifecycle.addObserver(listener)
}
