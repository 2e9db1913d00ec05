package com.syvonix.lib.applet.remotedebug

import com.syvonix.lib.applet.thirdparty.http.OkHttpClient2
import java.util.concurrent.TimeUnit

internal object OkHttpClientProvider : () -> OkHttpClient2 {

    /**
     * Connect, read and write each time out after 10 seconds. A ping is sent every 20 seconds
     * while a web socket is open.
     */
    override fun invoke(): OkHttpClient2 =
        OkHttpClient2.ClientBuilder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .pingInterval(20L, TimeUnit.SECONDS)
            .build()
}
