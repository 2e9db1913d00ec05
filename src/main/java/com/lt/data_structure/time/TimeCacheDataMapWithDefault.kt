/*
 * Binds one fixed loader to the keyed cache, so callers can fetch by key alone. Both methods
 * forward to the parent's methods, passing defaultNewDataLambda.
 */
package com.lt.data_structure.time

class TimeCacheDataMapWithDefault<K, V>(
    cacheTime: Int = 60,
    val defaultNewDataLambda: suspend (K) -> V
) :
    TimeCacheDataMap<K, V>(cacheTime) {

    suspend fun getData(key: K): V {
        return getData(key, defaultNewDataLambda)
    }

    suspend fun <U> getDataWithMutex(
        key: K,
        gotBlockWithMutex: suspend (K, V) -> U
    ): U {
        return getDataWithMutex(key, defaultNewDataLambda, gotBlockWithMutex)
    }
}
