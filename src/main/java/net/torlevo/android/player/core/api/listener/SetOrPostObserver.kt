package net.torlevo.android.player.core.api.listener

import com.pelrinex.foundationsdk.component.livedata.setOrPostValue
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

// Relays every value seen by the observer into liveData.
private fun <T> setOrPostObserver(liveData: MutableLiveData<T?>): Observer<T> =
    Observer { value -> liveData.setOrPostValue(value) }
