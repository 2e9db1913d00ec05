/*
 * Frees native memory after its NativeObject is garbage collected. Each object created with
 * shouldRelease gets a phantom reference that is kept in a concurrent set and enqueued on a shared
 * queue. When the collector enqueues that reference, one background thread takes it, passes its
 * pointer to the stored release action unless release() already zeroed it, and then drops the
 * reference. The interface's single method is that per-object release action.
 */
package com.tencent.wemeet.sdk.appcommon.jni

import androidx.annotation.Keep
import com.tencent.wemeet.sdk.appcommon.pooling.SimpleVariantPool
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.lang.ref.ReferenceQueue
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

// 1. 如果某个 NativeObject 被 GC 了，就不记录了（不会内存泄漏），只需要记录 NativeObject 存活的就可以
@Keep
fun interface NativeObjectFinalizer {
    fun release(pointer: Long)

    companion object {

        private const val DEBUG = false

        private const val TAG = "NativeObjectFinalizer"

        private val refQueue = ReferenceQueue<NativeObject>()

        // Holds every live reference strongly; without this the PhantomReference objects could be
        // collected themselves and would never be enqueued.
        private val references: MutableSet<NativeObjectReference> =
            Collections.newSetFromMap(ConcurrentHashMap())

        @Volatile
        private var threadStarted = false

        private var finalizerThreadId = 0L

        // The synchronized recheck of threadStarted means concurrent first callers start only one
        // thread.
        @Synchronized
        private fun startFinalizerThread() {
            if (threadStarted) return
            Thread {
                doFinalization()
            }.also {
                it.name = TAG
                it.start()
                threadStarted = true
                finalizerThreadId = it.id
            }
        }

        private fun doFinalization() {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "start finalization", null, "unknown_file", "unknown_method", 0)
            while (!Thread.currentThread().isInterrupted) {
                // remove() blocks until the collector enqueues a reference; an interrupt during
                // the wait throws InterruptedException, which ends the thread. The cast holds
                // because only NativeObjectReference instances are registered with refQueue.
                val ref = refQueue.remove() as NativeObjectReference

                val pointer = ref.pointer
                isDebug()
                // Zero means release() already ran, so the pointer is not freed twice.
                if (pointer != 0L) {
                    ref.finalizer.release(pointer)
                    ref.pointer = 0
                }
                SimpleVariantPool.report.recordGc()
                ref.clear()
                // Removing it from the set lets the reference object itself be collected.
                references.remove(ref)
            }
        }

        private fun isDebug(): Boolean {
            return false
        }

        // 只有当运行时才开始启动线程
        internal fun startFinalizerThreadIfNeeded() {
            // Unlocked fast path; startFinalizerThread repeats the check under its lock.
            if (threadStarted) return
            startFinalizerThread()
        }

        fun onNativeObjectCreate(nativeObject: NativeObject) {
            // Objects that do not own their pointer are never tracked, so the finalizer never
            // frees them.
            if (nativeObject.shouldRelease) {
                references.add(
                    NativeObjectReference(nativeObject, refQueue).apply {
                        if (isDebug()) {
                            stack = Thread.currentThread().stackTrace
                        }
                    }
                )
            }
        }

    }
}
