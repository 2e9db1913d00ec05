/*
 * Caches one value per key for cacheTime minutes and reloads it through a caller-supplied suspend
 * loader. getData and getDataWithMutex take the mutex, then call checkAndGetData to return or
 * refresh the entry. The clear methods remove entries under the same lock.
 */
package com.lt.data_structure.time

import com.lt.data_structure.util._currentTimeMillis
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

open class TimeCacheDataMap<K, V>(var cacheTime: Int = 60) {//60分钟后数据失效
    val data = HashMap<K, TimeAndValue<V>>()
    val mutex = Mutex()


    class TimeAndValue<V>(var time: Long = 0, var value: V? = null)//缓存的数据及其更新时间

    /**
     * The caller must already hold mutex. A missing key first gets an empty entry, so if the
     * loader throws, a null entry stays and is reloaded on the next call. With cacheTime 60, an
     * entry stamped at 0 reloads once 3,600,000 ms have passed.
     */
    private suspend fun checkAndGetData(key: K, newDataLambda: suspend (K) -> V): V {
        val timeAndValue: TimeAndValue<V> = (data[key] ?: run {
            val dataInfo: TimeAndValue<V> = TimeAndValue()
            data[key] = dataInfo
            dataInfo
        })
        val time = timeAndValue.time
        var value: V? = timeAndValue.value
        value = if (value == null || _currentTimeMillis() - time >= cacheTime * 60 * 1000//无缓存或者缓存过期 重新请求
        ) {
            value = newDataLambda(key)
            timeAndValue.value = value
            timeAndValue.time = _currentTimeMillis()
            value//返回最新的
        } else value//返回缓存数据
        return value
    }

    suspend fun clearAllData(beforeClear: (suspend () -> Unit)? = null) {
        mutex.withLock {
            beforeClear?.invoke()
            data.clear()
        }
    }

    suspend fun clearData(key: K, beforeClear: (suspend (K) -> Unit)? = null) {
        mutex.withLock {
            beforeClear?.invoke(key)
            data.remove(key)
        }
    }


    suspend fun getData(key: K, newDataLambda: suspend (K) -> V): V {
        return mutex.withLock {
            return checkAndGetData(key, newDataLambda)
        }
    }


    suspend fun <U> getDataWithMutex(
        key: K,
        newDataLambda: suspend (K) -> V,
        gotBlockWithMutex: suspend (K, V) -> U
    ): U {
        return mutex.withLock {
            val data = checkAndGetData(key, newDataLambda)
            // This block runs while the lock is held. The Mutex is not reentrant, so calling this
            // map's locked methods from inside the block suspends forever.
            gotBlockWithMutex(key, data)
        }
    }
}
