/*
 * Keeps its own copy of the last value passed to setValue or postValue, so getValue sees a posted
 * value before the main thread dispatches it.
 */
package com.pelrinex.foundationsdk.component.livedata

import androidx.lifecycle.MutableLiveData

/**
 * @Description: 可获取 [value] 的 [MutableLiveData]
 */
private val VALUE_NOT_SET = Any()

class PLVMutableStateLiveData<T> : MutableLiveData<T>() {
    @Volatile
    private var value: Any? = VALUE_NOT_SET

    override fun getValue(): T? {
        @Suppress("UNCHECKED_CAST")
        return when (value == VALUE_NOT_SET) {
            true -> super.getValue()
            false -> value as? T
        }
    }

    override fun setValue(value: T?) {
        this.value = value
        super.setValue(value)
    }

    override fun postValue(value: T?) {
        this.value = value
        super.postValue(value)
    }
}
