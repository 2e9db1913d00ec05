package net.torlevo.android.player.core.api.listener

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/**
 * Relay that detaches a fixed observer from a fixed LiveData.
 */
private class RelayToRemoveObserver(
    private val liveData: LiveData<Any?>,
    private val observer: Observer<Any?>,
) : (
        IPLVMediaPlayerStateListenerRegistry?,
    ) -> Unit {
    /**
     * The registry argument is ignored; only the captured pair is used.
     */
    override fun invoke(registry: IPLVMediaPlayerStateListenerRegistry?) {
        liveData.removeObserver(observer)
    }
}
