package net.torlevo.android.player.core.api.listener

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelrinex.foundationsdk.component.livedata.PLVLiveDataExt

/**
 * Observer that converts each value before forwarding it into liveData.
 */
private class RelayToObserver<T>(
    private val liveData: MutableLiveData<Any?>,
    private val transform: (T?) -> Any?,
) : Observer<T> {
    /**
     * A null value still reaches transform, which decides what is stored.
     */
    override fun onChanged(value: T?) {
        PLVLiveDataExt.setOrPostValue(liveData, transform(value))
    }
}
