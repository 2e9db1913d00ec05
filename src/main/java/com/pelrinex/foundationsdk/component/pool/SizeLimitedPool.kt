/*
 * A decorator that rejects release once the wrapped pool is full; acquire and size pass straight
 * through to the target.
 */
package com.pelrinex.foundationsdk.component.pool

internal class SizeLimitedPool<T : Any>(private val target: IPLVObjectPool<T>, private val size: Int) :
    IPLVObjectPool<T> {
    override fun acquire(): T? {
        return target.acquire()
    }
    
    // A size of 0 or less means no limit
    override fun release(instance: T): Boolean {
        // For example, with size 2 and two pooled instances, release returns false and the
        // instance is not stored, so the caller must drop it.
        return if (size > 0 && size() >= size) {
            false
        } else target.release(instance)
    }
    
    override fun size(): Int {
        return target.size()
    }

    override fun limit(size: Int): IPLVObjectPool<T> {
        // Limiting again replaces this limit on the inner target instead of stacking two limits.
        return target.limit(size)
    }
}
