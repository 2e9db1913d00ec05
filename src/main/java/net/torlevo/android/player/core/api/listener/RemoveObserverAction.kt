package net.torlevo.android.player.core.api.listener

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

// Detaches observer from liveData when invoked.
private fun removeObserverAction(
    liveData: LiveData<Any?>,
    observer: Observer<Any?>,
): (IPLVMediaPlayerStateListenerRegistry?) -> Unit = {
    liveData.removeObserver(observer)
}
