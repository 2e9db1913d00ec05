/*
 * Creates Retrofit service proxies: getRequestApiCached uses the V2 instance, while getRequestApi
 * and every alias use V1. Each call runs Retrofit.create again, returning a new proxy rather than
 * a stored one.
 */
package com.syvonix.lib.applet.request.provider

import com.syvonix.lib.applet.net2.RetrofitHolder

internal object ApiClientProvider {
    fun getRequestApi(): ApiServiceHolder {
        return RetrofitHolder.getV1Retrofit().create(ApiServiceHolder::class.java)
    }

    fun getRequestApiCached(): ApiServiceHolder {
        return RetrofitHolder.getV2Retrofit().create(ApiServiceHolder::class.java)
    }

    /** The same interface, under the names the other callers use. */
    val instance: ApiServiceHolder get() = getRequestApi()
    fun getApi(): ApiServiceHolder = getRequestApi()
    fun getApiService(): ApiServiceHolder = getRequestApi()
    fun getApiClient(): ApiServiceHolder = getRequestApi()
}
