/*
 * Stores defaultNewDataLambda and passes it to TimeCacheData's getData and getDataWithMutex, so
 * callers do not supply a loader.
 */
package com.lt.data_structure.time

class TimeCacheDataWithDefault<T>(cacheTime: Int = 60, val defaultNewDataLambda: suspend () -> T) :
    TimeCacheData<T>(cacheTime) {
    suspend fun getData(): T {
        return getData(defaultNewDataLambda)
    }

    suspend fun <U> getDataWithMutex(gotBlockWithMutex: suspend (T) -> U): U {
        return getDataWithMutex(defaultNewDataLambda, gotBlockWithMutex)
    }

}
