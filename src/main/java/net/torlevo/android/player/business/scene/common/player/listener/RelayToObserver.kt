/*
 * Copies each value observed from one LiveData into the target LiveData unchanged, via
 * setOrPostValue, with no transform step.
 */
package net.torlevo.android.player.business.scene.common.player.listener

import com.pelrinex.foundationsdk.component.livedata.setOrPostValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/** 中继 Observer：把收到的值原样写入目标 LiveData。 */
internal class RelayToObserver<T>(private val liveData: MutableLiveData<T?>) : Observer<T?> {
    override fun onChanged(value: T?) {
        liveData.setOrPostValue(value)
    }
}
