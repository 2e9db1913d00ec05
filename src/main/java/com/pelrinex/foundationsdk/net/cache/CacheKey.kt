/*
 * Identifies a cached request by query-less URL and selected parameters.
 */
package com.pelrinex.foundationsdk.net.cache

internal data class CacheKey(
        val url: String,
        val params: Map<String, String>
)
