/*
 * A Pools.Pool that reports its size and wraps itself in size-limiting or synchronizing
 * decorators; build hands back the result as a plain Pools.Pool.
 */
package com.pelrinex.foundationsdk.component.pool

import androidx.core.util.Pools

interface IPLVObjectPool<T : Any> : Pools.Pool<T> {
    fun size(): Int
    
    fun limit(size: Int): IPLVObjectPool<T> {
        return SizeLimitedPool(this, size)
    }
    
    fun synchronize(): IPLVObjectPool<T> {
        return SynchronizedPool(this)
    }
    
    fun build(): Pools.Pool<T> {
        return this
    }
}
