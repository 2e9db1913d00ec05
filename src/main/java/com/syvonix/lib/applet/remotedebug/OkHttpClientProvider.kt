/*
 * Builds a new OkHttp client on each call, with 10-second connect, read and write timeouts and a
 * WebSocket ping every 20 seconds.
 */
package com.syvonix.lib.applet.remotedebug

import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

internal object OkHttpClientProvider : () -> OkHttpClient {

    override fun invoke(): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .pingInterval(20L, TimeUnit.SECONDS)
            .build()
}
