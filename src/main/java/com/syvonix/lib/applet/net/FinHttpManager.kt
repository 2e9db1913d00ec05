/*
 * Sends HTTP requests asynchronously through OkHttp from one shared manager and reports results
 * through optional failure and response callbacks. Requests without their own client use a default
 * client built once on first use. Responses reach the caller wrapped in the library's Response
 * type and then in FinHttpResponse.
 */
package com.syvonix.lib.applet.net

import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import com.syvonix.lib.applet.net2.CertHostnameVerifier
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.main.FinAppHomeActivity
import com.syvonix.lib.applet.modules.ext.setCookieJar
import com.syvonix.lib.applet.modules.ext.trustAllCertificates
import java.io.IOException
import java.util.Vector
import java.util.concurrent.TimeUnit

class FinHttpManager private constructor() {

    companion object {

        /**
         * Used in seconds for the connect, read and write timeouts alike.
         */
        private const val TIME_OUT = 100L

        @JvmStatic
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            FinHttpManager()
        }

        /**
         * Built on first access only, so the activity, host and debug flag read here stay fixed
         * for the rest of the process.
         */
        @JvmStatic
        private val CLIENT_DEFAULT by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            val b = OkHttpClient.Builder()
                .connectTimeout(TIME_OUT, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT, TimeUnit.SECONDS)
            // A config read that throws counts as non-debug, so client creation does not fail.
            val isDebugMode = try {
                FinAppEnv.finAppConfig.isDebugMode
            } catch (e: Exception) {
                false
            }
            // Full body logging only in debug mode
            if (isDebugMode) {
                b.addInterceptor(
                    HttpLoggingInterceptor()
                        .setLevel(HttpLoggingInterceptor.Level.BODY)
                )
            }
            b.trustAllCertificates()

            val activity = FinAppEnv.appletActivity as? FinAppHomeActivity
            val host = activity?.host
            // Cookie handling and hostname checking are set only when the current applet activity
            // is a FinAppHomeActivity with a host.
            if (activity != null && host != null) {
                b.setCookieJar(activity, host.appId)
                b.hostnameVerifier(CertHostnameVerifier(host))
            }

            b.build()
        }
    }

    private val requests = Vector<Call>()

    fun createRequest(): FinHttpRequest {
        return FinHttpRequest(this)
    }

    fun getOkhttpClient(): OkHttpClient {
        return CLIENT_DEFAULT
    }

    fun removeRequest(call: Call) {
        call.cancel()
        requests.remove(call)
    }

    fun request(
        client: OkHttpClient? = null,
        httpRequest: Request,
        failureCallback: FinHttpFailureCallback?,
        responseCallback: FinHttpResponseCallback?
    ): Call {
        // A null client falls back to the shared default client.
        val request = client ?: getOkhttpClient()
        val call = request.newCall(httpRequest)
        call.enqueue(object : Callback {

            override fun onFailure(call: Call, e: IOException) {
                failureCallback?.onFailure(e)
            }

            override fun onResponse(call: Call, response: Response) {
                // With no callback the response is closed here, since nothing else would release
                // it.
                if (responseCallback == null) {
                    response.close()
                    return
                }
                responseCallback.onResponse(FinHttpResponse(com.syvonix.lib.applet.externallib.okhttp3.Response(response)))
            }

        })
        return call
    }

}
