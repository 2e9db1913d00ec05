/*
 * Marks a Retrofit method for caching, with its lifetime and key parameters.
 */
package com.pelrinex.foundationsdk.net.cache

annotation class CacheResponse(
    val expire: Long = 300_000L, // 默认 5 分钟
    val keys: Array<String> = [] // 默认全请求参数
)
