/*
 * Caches one value for cacheTime minutes and reloads it through a caller-supplied suspend lambda
 * when it is empty or expired; every public call runs under one coroutine Mutex, so reads, reloads
 * and clears never interleave.
 */
package com.lt.data_structure.time

import com.lt.data_structure.util._currentTimeMillis
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 通过时间来缓存数据。如果在缓存时间范围内，数据不会更新
 * @param T 缓存数据类型
 * @param cacheTime 缓存时间(分钟)
 */
open class TimeCacheData<T>(var cacheTime: Int = 60) {
    private var data: T? = null
    /**
     * Millisecond time of the last load, reset to 0 by clearData.
     */
    private var dataTime: Long = 0
    private val mutex = Mutex()

    /**
     * 获取缓存数据，并在gotBlockWithMutex中进行阻塞，因此gotBlockWithMutex在此mutext的锁内。
     * 避免获取数据后，防止在使用之前被其他地方给清空了
     */
    suspend fun <U> getDataWithMutex(newDataLambda: suspend () -> T, gotBlockWithMutex: suspend (T) -> U
    ): U {
        mutex.withLock {
            // The block runs inside the lock, so clearData cannot empty the value while the block
            // uses it; the Mutex is not reentrant, so calling getData or clearData from the block
            // suspends forever.
            return gotBlockWithMutex(checkAndGetDataWithNoMutex(newDataLambda))
        }
    }

    /**
     * 获取缓存数据
     * @param newDataLambda 当数据为空或者过期时要重新获取数据的lambda块
     * @return 获取的数据
     */
    suspend fun getData(newDataLambda: suspend () -> T): T{
        mutex.withLock {
            return checkAndGetDataWithNoMutex(newDataLambda)
        }
    }

    /**
     * 检查并获取数据。当数据为空或者超过时间，则重新获取一次数据
     * 注意，此方法没加锁，需要调用者自己在外层加锁
     */
    private suspend fun checkAndGetDataWithNoMutex(newDataLambda: suspend () -> T): T{
        data?.apply {
            // With cacheTime 60 the window is 3,600,000 ms, so a value loaded 59 minutes ago is
            // returned as is.
            if (_currentTimeMillis() - dataTime < cacheTime * 60 * 1000)
                return this
        }
        // If the lambda throws, the old value and timestamp stay as they were.
        return newDataLambda().apply {
            data = this
            dataTime = _currentTimeMillis()
        }
    }

    suspend fun clearData(beforeClear: (suspend () -> Unit)? = null) {
        mutex.withLock {
            // beforeClear runs under the lock, before the value is dropped.
            beforeClear?.invoke()
            data = null
            dataTime = 0
        }
    }
}
