/*
 * Lazily builds and caches two Retrofit instances with the same client setup, differing only in
 * the /api/v1/mop/ or /api/v2/mop/ base path. Getters use double-checked locking on lock over
 * @Volatile fields. reset clears both, so the next call rebuilds them from the current config.
 */
package com.syvonix.lib.applet.net2

import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.ext.StringExt
import com.syvonix.lib.applet.modules.ext.addLoggingInterceptor
import com.syvonix.lib.applet.modules.ext.trustAllCertificates
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

internal object RetrofitHolder {

    private val lock = Any()

    @Volatile
    private var v1Retrofit: Retrofit? = null

    @Volatile
    private var v2Retrofit: Retrofit? = null

    fun reset() {
        synchronized(lock) {
            v1Retrofit = null
            v2Retrofit = null
        }
    }

    /**
     * Inside the applet process the config comes from FinAppEnv, elsewhere from FinAppClient; the
     * result is nullable.
     */
    private fun getAppConfig() = if (FinAppEnv.isAppletProcess) FinAppEnv.finAppConfig else FinAppClient.finAppConfig

    fun getV1Retrofit(): Retrofit {
        // Fast path without locking; @Volatile makes an instance built on another thread visible
        // here.
        v1Retrofit?.let {
            return it
        }

        synchronized(lock) {
            // Checked again under the lock, so two racing callers build only one instance.
            if (v1Retrofit == null) {
                v1Retrofit = createRetrofit(false)
            }

            return v1Retrofit!!
        }
    }

    fun getV2Retrofit(): Retrofit {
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

    private fun createRetrofit(v2Mode: Boolean): Retrofit {
        // Interceptors run in the order added, so StoreConfigInterceptor rewrites the URL and
        // headers before GzipRequestInterceptor compresses the body.
        val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(StoreConfigInterceptor())
            .addInterceptor(GzipRequestInterceptor())
            .addLoggingInterceptor(getAppConfig()?.isDebugMode == true)
            .trustAllCertificates()
            .build()

        // Only the first store config sets the base URL; StoreConfigInterceptor can still swap the
        // host per request.
        val primaryStoreConfig = getAppConfig()?.finStoreConfigs?.firstOrNull()
        val url =
            StringExt.withScheme(primaryStoreConfig?.apiServer, "https://") + (if (v2Mode) "/api/v2/mop/" else "/api/v1/mop/")

        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(url)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

}
