/*
 * Serves responses from an in-memory map for Retrofit methods annotated with CacheResponse, keyed
 * by URL without query plus selected query and form parameters. On a miss or an expired entry it
 * proceeds down the chain, and only successful responses are stored, with the body read into bytes
 * and an expiry of now plus expire. A fixed-rate timer, started when the object initializes,
 * purges expired entries every five minutes, and clear() empties the map.
 */
package com.pelrinex.foundationsdk.net.cache

import androidx.annotation.RestrictTo
import com.pelrinex.foundationsdk.log.PLVCommonLog
import com.pelrinex.foundationsdk.utils.PLVTimeUnit
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Invocation
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.fixedRateTimer

@RestrictTo(RestrictTo.Scope.LIBRARY)
object PLVCacheInterceptor : Interceptor {
    private val TAG = PLVCacheInterceptor::class.java.simpleName
    private val cacheEntries = ConcurrentHashMap<CacheKey, CacheEntry>()
    init {
        startTimerDropExpiredCacheEntries()
    }
    /**
     * Matches are collected first and removed afterwards, so the map is not changed while it is
     * being iterated.
     */
    private fun <K, V> MutableMap<K, V>.removeIf(predicate: (Map.Entry<K, V>) -> Boolean) {
        val iter = this.iterator()
        val removeList = mutableMapOf<K, V>()
        while (iter.hasNext()) {
            val entry = iter.next()
            if (predicate(entry)) {
                removeList[entry.key] = entry.value
            }
        }
        for (entry in removeList) {
            this.remove(entry.key)
        }
    }

    private fun startTimerDropExpiredCacheEntries() {
        val delay = with(PLVTimeUnit) { 5.minutes() }.toMillis()
        fixedRateTimer(name = "plv-cache-interceptor-drop-expired", daemon = false, initialDelay = 0L, period = delay) {
            // runs on the timer thread, so failures are only logged
            runCatching {
                cacheEntries.removeIf { it.value.expiredTime < System.currentTimeMillis() }
            }.exceptionOrNull()?.let { e ->
                PLVCommonLog.w(TAG, "drop expired cache entry failed, exception = $e")
            }
        }
    }

    fun clear() {
        cacheEntries.clear()
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Retrofit tags its requests with an Invocation, so requests built any other way skip
        // caching.
        val invocation = request.tag(Invocation::class.java)

        if (invocation == null) {
            return chain.proceed(request)
        }

        val cacheResponse = invocation.method().getAnnotation(CacheResponse::class.java)

        if (cacheResponse == null) {
            return chain.proceed(request)
        }

        // 1. url 和 param 构建缓存 key
        val path = request.url.newBuilder()
                .encodedQuery(null).build().toString()

        // Query values go in first and form fields second, so a form field with the same name
        // overwrites the query value; for a repeated query name, queryParameter gives only the
        // first value.
        val params = mutableMapOf<String, String>()

        // GET：没有 query parameter 则为 null
        request.url.queryParameterNames.forEach { name ->
            request.url.queryParameter(name)?.let { value ->
                params[name] = value
            }
        }
        // POST：从表单取参数
        (request.body as? FormBody)?.let { formBody ->
            for (i in 0 until formBody.size) {
                params[formBody.name(i)] = formBody.value(i)
            }
        }

        // An empty keys array keeps every parameter. For example, keys=["id"] with id=1 and page=2
        // gives the key {id=1}, so requests that differ only in page share one entry.
        val filteredParams = params.filter { it.key in cacheResponse.keys || cacheResponse.keys.isEmpty() }
        val cacheKey = CacheKey(path, filteredParams)

        // 尝试缓存获取
        val cache = cacheEntries[cacheKey]
        // The check is strict, so an entry read exactly at expiredTime counts as a miss.
        if (cache != null && System.currentTimeMillis() < cache.expiredTime) {
            // A fresh body is built from the stored bytes on each hit because a response body can
            // only be read once.
            return cache.cacheResponse.newBuilder()
                .request(request)
                .body((cache.cacheResponseBody ?: ByteArray(0)).toResponseBody())
                .build()
        } else {
            // Drops the stale entry now rather than waiting for the timer.
            cacheEntries.remove(cacheKey)
        }

        // 没有命中缓存，执行请求
        val response = chain.proceed(request)

        // Unsuccessful responses are returned uncached, so errors are never replayed.
        if (!response.isSuccessful) {
            return response
        }

        // 如果需要缓存
        val body = response.body?.bytes() // 避免 body 被 closed 或者 consumed

        // The map is concurrent, as it is written both here and on the timer thread.
        cacheEntries[cacheKey] = CacheEntry(cacheKey, response, body, System.currentTimeMillis() + cacheResponse.expire)


        // bytes() consumed the original body, so the caller gets a new one built from the same
        // bytes.
        return response.newBuilder()
                .body((body ?: ByteArray(0)).toResponseBody())
                .build()
    }
}
