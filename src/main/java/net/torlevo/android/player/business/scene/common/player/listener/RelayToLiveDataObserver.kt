/*
 * Relays LiveData changes into another LiveData after conversion: each received value, null
 * included, goes through transform and the result is written with setOrPostValue.
 */
package net.torlevo.android.player.business.scene.common.player.listener

import com.pelrinex.foundationsdk.component.livedata.setOrPostValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * 中继 Observer：经转换后写入目标 LiveData。
 */
internal class RelayToLiveDataObserver<T>(
    private val liveData: MutableLiveData<Any?>,
    private val transform: (T?) -> Any?
) : Observer<T?> {
    override fun onChanged(value: T?) {
        liveData.setOrPostValue(transform(value))
    }
}
