/*
 * Helpers for PLVEvent: a cast to the mutable subtype, observation that ends when a View detaches,
 * and a factory that makes a mutable event with a starting value.
 */
@file:JvmName("PLVEventKt")

package com.pelrinex.foundationsdk.component.event

import android.view.View
import com.pelrinex.foundationsdk.utils.PLVAppUtils
import com.pelrinex.foundationsdk.utils.PLVSugarUtil.Consumer

/**
 * The unchecked cast throws ClassCastException for any PLVEvent that is not a PLVMutableEvent.
 */
@Suppress("UNCHECKED_CAST")
fun <T> PLVEvent<T>.asMutable() = this as PLVMutableEvent<T>

/**
 * Observation starts at once, even if the view is not attached yet, and ends at the first detach;
 * later re-attaching does not restore it.
 */
fun <T> PLVEvent<T>.observeUntilViewDetached(view: View, observer: Consumer<T>) {
    observe(observer)
    view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) = Unit

        override fun onViewDetachedFromWindow(v: View) {
            removeObserver(observer)
            view.removeOnAttachStateChangeListener(this)
        }
    })
}

@JvmOverloads
fun <T> mutableEvent(defaultValue: T? = null) =
    PLVMutableEvent<T>().apply {
        // On the main thread the default is set at once; on another thread it is posted, so value
        // stays null until the main thread runs it.
        if (PLVAppUtils.isMainThread()) {
            set(defaultValue)
        } else {
            post(defaultValue)
        }
    }
