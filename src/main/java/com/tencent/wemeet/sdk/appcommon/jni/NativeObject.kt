/*
 * Base for wrappers of a native pointer: constructing one registers it with NativeObjectFinalizer,
 * and the class's first use starts the finalizer thread.
 */
package com.tencent.wemeet.sdk.appcommon.jni

import androidx.annotation.Keep

@Keep
abstract class NativeObject(
    internal var pointer: Long,
    internal var shouldRelease: Boolean,
    internal val finalizer: NativeObjectFinalizer
) {
    init {
        NativeObjectFinalizer.onNativeObjectCreate(this)
    }

    companion object {
        init {
            NativeObjectFinalizer.startFinalizerThreadIfNeeded()
        }
    }

    var reference: NativeObjectReference? = null

    /**
     * Zeroing the shared reference's pointer stops the finalizer thread from freeing it again once
     * this object is collected.
     */
    open fun release() {
        reference?.pointer = 0L
        reference = null
    }

}
