/*
 * A phantom reference cannot return its referent, so this reference carries the pointer and
 * release action needed to free a NativeObject afterwards. It also stores itself in the object,
 * which lets release() zero the pointer first.
 */
package com.tencent.wemeet.sdk.appcommon.jni

import androidx.annotation.Keep
import java.lang.ref.PhantomReference
import java.lang.ref.ReferenceQueue
import java.util.concurrent.atomic.AtomicInteger

// 把会释放 pointer 放到这里，方便 finalize 卸载时还能拿到 NativeObject, 它的 finalizer
@Keep
class NativeObjectReference(
    nativeObject: NativeObject,
    q: ReferenceQueue<in NativeObject>
) : PhantomReference<NativeObject>(nativeObject, q) {

    /**
     * Volatile because release() clears it on the owner's thread while the finalizer thread reads
     * it.
     */
    @Volatile
    var pointer: Long = if (nativeObject.shouldRelease) nativeObject.pointer else 0L
    internal var stack: Array<StackTraceElement>? = null
    internal var finalizer: NativeObjectFinalizer = nativeObject.finalizer
    internal var deleted: Boolean = false

    init {
        nativeObject.reference = this
    }

    private val hashCode = AtomicInteger()

    /**
     * Lazily takes a number from the global counter, where 0 means unset; if two threads race,
     * compareAndSet keeps the first stored value and the other thread returns it.
     */
    override fun hashCode(): Int {
        val h = hashCode.get()
        if (h != 0) return h
        val h2 = nextHashCode.getAndIncrement()
        return if (hashCode.compareAndSet(0, h2)) h2 else hashCode.get()
    }

    companion object {
        private val nextHashCode = AtomicInteger(1) // 从 1 开始
    }
}
