/*
 * Helpers for creating and updating LiveData from any thread, and for observers that are removed
 * when a given view is detached from its window. The factories seed their initial value through
 * setOrPostValue, so they can be called off the main thread.
 */
@file:JvmName("PLVLiveDataExt")

package com.pelrinex.foundationsdk.component.livedata

import android.view.View

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import com.pelrinex.foundationsdk.utils.PLVAppUtils

/**
 * This cast throws ClassCastException at runtime when the receiver is a LiveData that is not a
 * MutableLiveData.
 */
fun <T> LiveData<T>.asMutable(): MutableLiveData<T> {
    return this as MutableLiveData<T>
}

fun <T> mutableLiveData(defaultValue: T): MutableLiveData<T> {
    val mutableLiveData = MutableLiveData<T>()
    // Off the main thread this posts the default, so getValue stays null until the main looper
    // dispatches it.
    mutableLiveData.setOrPostValue(defaultValue)
    return mutableLiveData
}

fun <T> mutableStateLiveData(): PLVMutableStateLiveData<T> {
    return PLVMutableStateLiveData()
}

fun <T> mutableStateLiveData(defaultValue: T): PLVMutableStateLiveData<T> {
    // Unlike the plain factory, getValue on this type returns the default at once, even when it
    // was posted.
    return mutableStateLiveData<T>().apply { setOrPostValue(defaultValue) }
}

/**
 * setValue notifies observers synchronously, while postValue queues the value to the main thread,
 * where only the last of several quick posts is delivered.
 */
fun <T> MutableLiveData<T>.setOrPostValue(value: T?) {
    when {
        PLVAppUtils.isMainThread() -> setValue(value)
        else -> postValue(value)
    }
}

fun <T> LiveData<T>.observeForeverUntilViewDetached(view: View, observer: Observer<T>) {
    // The observer ignores lifecycle state and stays registered until the view's first detach from
    // its window.
    observeForever(observer)
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            this@observeForeverUntilViewDetached.removeObserver(observer)
            // The listener unregisters itself, so it runs only once.
            view.removeOnAttachStateChangeListener(this)
        }

        override fun onViewAttachedToWindow(v: View) {
        }
    })
}

fun <T> LiveData<T>.observeUntilViewDetached(view: View, observer: Observer<T>) {
    // A LifecycleOwner context also ties the observer to that lifecycle; the context is not
    // unwrapped, so a ContextWrapper falls back to observeForever.
    if (view.context is LifecycleOwner) {
        observe((view.context as LifecycleOwner), observer)
    } else {
        observeForever(observer)
    }

    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewDetachedFromWindow(v: View) {
            this@observeUntilViewDetached.removeObserver(observer)
            view.removeOnAttachStateChangeListener(this)
        }

        override fun onViewAttachedToWindow(v: View) {
        }
    })
}
