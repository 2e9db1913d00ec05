/*
 * Forwards each value seen by this observer, after passing it through transform, into a separate
 * MutableLiveData.
 */
package net.torlevo.android.player.core.api.listener

import com.pelrinex.foundationsdk.component.livedata.setOrPostValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

private class RelayToObserver<T>(
    private val liveData: MutableLiveData<Any?>,
    private val transform: (T?) -> Any?,
) : Observer<T> {
    override fun onChanged(value: T) {
        // Because transform returns Any?, one target LiveData can receive values from sources of
        // any type.
        liveData.setOrPostValue(transform(value))
    }
}
