/*
 * Writable event: set notifies observers on the calling thread, while post runs the same set on
 * the main thread through PLVAppUtils.
 */
package com.pelrinex.foundationsdk.component.event

import com.pelrinex.foundationsdk.utils.PLVAppUtils

class PLVMutableEvent<T> : PLVEvent<T>() {
    fun set(value: T?) {
        this.value = value
    }

    fun post(value: T?) {
        PLVAppUtils.postToMainThread {
            set(value)
        }
    }
}
