/*
 * Holds one stored response, its body bytes, and its absolute expiry time.
 */
package com.pelrinex.foundationsdk.net.cache

import okhttp3.Response

internal data class CacheEntry(
    val cacheKey: CacheKey,
    val cacheResponse: Response,
    val cacheResponseBody: ByteArray?,
    val expiredTime: Long
)
