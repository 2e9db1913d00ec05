/*
 * Keeps up to maxSize reusable PoolingObject instances in a queue, handing them out from obtain
 * and taking them back in recycle. Both public entry points act only on the main looper thread: on
 * other threads obtain returns null and recycle drops the object. Recycling calls onBackToPool
 * before enqueueing. It skips objects already present by identity and silently discards objects
 * once the pool is full.
 */
package com.tencent.wemeet.sdk.appcommon.pooling

import android.os.Looper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * @param T 对应类型
 * @param maxSize 对象最大存储数量
 */
class CommonObjectPool<T : PoolingObject>(private val maxSize: Int = 200) {
    private val mPool = ConcurrentLinkedQueue<T>()


    private fun checkThread():Boolean {
        // 不支持多线程，因此限制在主线程内使用
        return Looper.getMainLooper() == Looper.myLooper()
    }

    private fun isInPool(targetObj: T): Boolean {
        try {
            mPool.forEach {
                if (targetObj === it) {
                    return true
                }
            }
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "err happens in [isInPool]", e, "unknown_file", "unknown_method", 0)
            // A failure while scanning is treated as "already pooled", so the object is not
            // enqueued.
            return true
        }
        return false
    }

    private fun obtainImp(): T? {
        if (mPool.size > 0) {
            return mPool.poll()
        }
        return null
    }

    private fun recycleImp(poolObject: T) {
        if (mPool.size < maxSize) {
            if (isInPool(poolObject)) {
                LoggerHolder.log(
                    1,
                    LogTag.DEFAULT.name,
                    "VariantPool : the pool object is already inside the pool, did you recycle it more than once ?",
                    null,
                    "unknown_file",
                    "unknown_method",
                    0
                )
                return
            }
            poolObject.onBackToPool()
            mPool.offer(poolObject)
        }
    }

    fun curNum(): Int = mPool.size

    /**
     * Callers must handle null, because an empty pool and a non-main thread both yield null.
     */
    fun obtain(): T? {
        if (checkThread()) {
            return obtainImp()
        }
        return null
    }

    fun recycle(poolObject: T) {
        if (checkThread()) {
            recycleImp(poolObject)
        }
    }
}
