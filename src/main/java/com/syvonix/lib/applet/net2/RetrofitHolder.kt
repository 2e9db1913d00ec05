package com.syvonix.lib.applet.net2

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.f.c.x
import com.syvonix.lib.applet.f.e.m
import com.syvonix.lib.applet.f.e.p.a.a_2
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.ext.StringExt
import com.syvonix.lib.applet.modules.ext.applyDebugMode
import com.syvonix.lib.applet.modules.ext.applyTlsSocketFactory
import java.util.concurrent.TimeUnit

internal object RetrofitHolder {

    private val lock = Any()

    @Volatile
    private var v1Retrofit: m? = null

    @Volatile
    private var v2Retrofit: m? = null

    fun reset() {
        synchronized(lock) {
            v1Retrofit = null
            v2Retrofit = null
        }
    }

    private fun getAppConfig() = if (FinAppEnv.isAppletProcess) FinAppEnv.finAppConfig else FinAppClient.finAppConfig

    fun getV1Retrofit(): m {
        v1Retrofit?.let {
            return it
        }

        synchronized(lock) {
            if (v1Retrofit == null) {
                v1Retrofit = createRetrofit(false)
            }

            return v1Retrofit!!
        }
    }

    fun getV2Retrofit(): m {
        v2Retrofit?.let {
            return it
        }

        synchronized(lock) {
            if (v2Retrofit == null) {
                v2Retrofit = createRetrofit(true)
            }

            return v2Retrofit!!
        }
    }

    private fun createRetrofit(v2Mode: Boolean): m {
        val okHttpClient = x
            .b()
            .a(30, TimeUnit.SECONDS)
            .c(30, TimeUnit.SECONDS)
            .d(30, TimeUnit.SECONDS)
            .a(StoreConfigInterceptor())
            .a(GzipRequestInterceptor())
            .applyDebugMode(getAppConfig()?.isDebugMode == true)
            .applyTlsSocketFactory()
            .a()

        val primaryStoreConfig = getAppConfig()?.finStoreConfigs?.firstOrNull()
        val url =
            StringExt.withScheme(primaryStoreConfig?.getApiServer(), "https://") + (if (v2Mode) "/api/v2/mop/" else "/api/v1/mop/")

        return m.b()
            .a(okHttpClient)
            .a(url)
            .a(a_2.a())
            .a()
    }

}
