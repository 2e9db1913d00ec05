/*
 * Holds one client with 60 s connect, read and write timeouts, built lazily on the first call and
 * shared by every later call.
 */
package com.syvonix.lib.applet.utils

import com.syvonix.lib.applet.main.host.Host
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

/** The HTTP client of one running applet; the API handlers build theirs from it. */
class OkHttpUtil(private val host: Host) {

    private val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    fun getClient(): OkHttpClient = okHttpClient

    fun newCall(request: Request): Call = okHttpClient.newCall(request)

    /**
     * Runs asynchronously, and OkHttp calls the callback on its own thread.
     */
    fun enqueue(request: Request, callback: Callback) = newCall(request).enqueue(callback)
}
