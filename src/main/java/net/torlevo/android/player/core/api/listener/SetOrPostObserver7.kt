package net.torlevo.android.player.core.api.listener

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import com.pelrinex.foundationsdk.component.livedata.PLVLiveDataExt

// Relays every value seen by the observer into liveData.
private fun <T> setOrPostObserver(liveData: MutableLiveData<T?>): Observer<T> =
    Observer { value -> PLVLiveDataExt.setOrPostValue(liveData, value) }
