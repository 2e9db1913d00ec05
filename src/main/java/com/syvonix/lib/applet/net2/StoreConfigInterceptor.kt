/*
 * Rewrites each outgoing request from a per-request store config carried in the
 * fin-applet-store-config-json header, which is always removed. With no config, default platform
 * headers are added. Otherwise the config's sdkKey, fingerprint and cryptType go into the headers,
 * and a configured server replaces the URL prefix. A lang header is set last.
 */
package com.syvonix.lib.applet.net2

import com.syvonix.lib.applet.client.FinStoreConfig
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.Interceptor
import okhttp3.Response
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.addPlatformHeaders
import com.syvonix.lib.applet.utils.LocaleUtil

class StoreConfigInterceptor : Interceptor {

    companion object {

        private const val HEADER_KEY_STORE_CONFIG_JSON = "fin-applet-store-config-json"

    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var builder = request.newBuilder()
        val storeConfigJson = request.header(HEADER_KEY_STORE_CONFIG_JSON)
        // A missing header makes Gson return null, and malformed JSON is caught, so both cases
        // take the default branch.
        val storeConfig: FinStoreConfig? = try {
            getGSon().fromJson(storeConfigJson, FinStoreConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // 移除自定义头
        builder.removeHeader(HEADER_KEY_STORE_CONFIG_JSON)

        if (storeConfig == null) {
            // 使用默认配置
            builder = builder.addPlatformHeaders()
        } else {
            // APM data-report calls go to apmServer; every other call uses apiServer.
            val server = if (request.url.encodedPath.contains("runtime/data-report/apm/private")) {
                storeConfig.apmServer
            } else {
                storeConfig.apiServer
            }
            if (server.isNullOrEmpty()) {
                // 使用平台参数
                builder = builder.addPlatformHeaders(
                    storeConfig.sdkKey,
                    storeConfig.fingerprint,
                    storeConfig.cryptType
                )
            } else {
                // 使用商户自定义参数 sdkKey 和 sdkSecret
                // (1) url变换成全新配置
                val firstMeans = request.url.toString().run {
                    substringBefore(
                        "/api/v1/mop/",
                        substringBefore("/api/v2/mop/")
                    )
                }
                val newUrl = request.url.toString().replace(firstMeans, server).toHttpUrlOrNull()

                // (2) sdkKey、fingerprint和cryptType变换
                builder.addPlatformHeaders(
                    storeConfig.sdkKey,
                    storeConfig.fingerprint,
                    storeConfig.cryptType
                )

                // (3) 替换url
                if (newUrl != null) {
                    // A rewritten URL that fails to parse leaves the original URL in place.
                    builder.url(newUrl)
                }
            }

        }

        val newRequest = builder.header("lang", LocaleUtil.getLanguage()).build()

        return chain.proceed(newRequest)
    }

}
