/*
 * An unbounded FIFO pool: acquire returns the oldest released instance, or null when empty; it
 * uses no locking.
 */
package com.pelrinex.foundationsdk.component.pool

import java.util.ArrayDeque

class PLVObjectPool<T : Any> : IPLVObjectPool<T> {
    private val pool = ArrayDeque<T?>()
    
    override fun acquire(): T? {
        return pool.poll()
    }
    
    override fun release(instance: T): Boolean {
        return pool.offer(instance)
    }

    override fun size(): Int {
        return pool.size
    }
}
