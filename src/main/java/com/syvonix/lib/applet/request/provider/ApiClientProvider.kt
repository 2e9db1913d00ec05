package com.syvonix.lib.applet.request.provider

import com.syvonix.lib.applet.net2.RetrofitHolder

internal object ApiClientProvider {
    fun getRequestApi(): ApiServiceHolder {
        return RetrofitHolder.instance.v1.create(ApiServiceHolder::class.java)
    }

    /**
     * Builds the same interface as getRequestApi, but from v2 instead of v1. Each call creates a
     * new proxy.
     */
    fun getRequestApiCached(): ApiServiceHolder {
        return RetrofitHolder.instance.v2.create(ApiServiceHolder::class.java)
    }
}
