/*
 * Removes the stored observer from the stored LiveData when invoked; the registry argument is
 * unused.
 */
package net.torlevo.android.player.business.scene.common.player.listener

import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer

/** 释放中继：从源 LiveData 上移除中继 Observer。 */
internal class RelayToLiveDataRemover(
    private val liveData: LiveData<*>,
    private val observer: Observer<*>
) : (IPLVMediaPlayerBusinessListenerRegistry?) -> Unit {
    override fun invoke(registry: IPLVMediaPlayerBusinessListenerRegistry?) {
        // The cast lets the star-typed observer be passed to removeObserver.
        liveData.removeObserver(observer as Observer<in Any?>)
    }
}
