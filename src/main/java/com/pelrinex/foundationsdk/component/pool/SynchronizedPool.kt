/*
 * A decorator that runs acquire and release under this wrapper's monitor; size is read without
 * that lock.
 */
package com.pelrinex.foundationsdk.component.pool

internal class SynchronizedPool<T : Any>(private val target: IPLVObjectPool<T>) : IPLVObjectPool<T> {
    @Synchronized
    override fun acquire(): T? {
        return target.acquire()
    }
    
    @Synchronized
    override fun release(instance: T): Boolean {
        return target.release(instance)
    }

    override fun size(): Int {
        return target.size()
    }

    override fun limit(size: Int): IPLVObjectPool<T> {
        // The lock stays outermost, so synchronize().limit(3) checks the size and releases under
        // one lock.
        return SynchronizedPool(target.limit(size))
    }

    override fun synchronize(): IPLVObjectPool<T> {
        // Wraps the inner target again instead of nesting a second lock, which gives a wrapper
        // with a different monitor.
        return target.synchronize()
    }
}
