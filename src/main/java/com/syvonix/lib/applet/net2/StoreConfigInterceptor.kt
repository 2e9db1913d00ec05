package com.syvonix.lib.applet.net2

import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.f.c.c0
import com.syvonix.lib.applet.f.c.t
import com.syvonix.lib.applet.f.c.u
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.ext.addSdkHeaders
import com.syvonix.lib.applet.utils.LocaleUtil

class StoreConfigInterceptor : u {

    companion object {

        private const val HEADER_KEY_STORE_CONFIG_JSON = "fin-applet-store-config-json"

    }

    override fun a(chain: u.a_2): c0 {
        val request = chain.a()
        var builder = request.f()
        val storeConfigJson = request.a(HEADER_KEY_STORE_CONFIG_JSON)
        val storeConfig: FinStoreConfig? = try {
            getGSon().fromJson(storeConfigJson, FinStoreConfig::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        // 移除自定义头
        builder.a(HEADER_KEY_STORE_CONFIG_JSON)

        if (storeConfig == null) {
            // 使用默认配置
            builder = builder.addSdkHeaders()
        } else {
            val server = if (request.g().c().contains("runtime/data-report/apm/private")) {
                storeConfig.getApmServer()
            } else {
                storeConfig.getApiServer()
            }
            if (server.isNullOrEmpty()) {
                // 使用平台参数
                builder = builder.addSdkHeaders(
                    storeConfig.getSdkKey(),
                    storeConfig.getFingerprint(),
                    storeConfig.getCryptType()
                )
            } else {
                // 使用商户自定义参数 sdkKey 和 sdkSecret
                // (1) url变换成全新配置
                val firstMeans = request.g().toString().run {
                    substringBefore(
                        "/api/v1/mop/",
                        substringBefore("/api/v2/mop/")
                    )
                }
                val newUrl = t.e(request.g().toString().replace(firstMeans, server))

                // (2) sdkKey、fingerprint和cryptType变换
                builder.addSdkHeaders(
                    storeConfig.getSdkKey(),
                    storeConfig.getFingerprint(),
                    storeConfig.getCryptType()
                )

                // (3) 替换url
                if (newUrl != null) {
                    builder.a(newUrl)
                }
            }

        }

        val newRequest = builder.a("lang", LocaleUtil.getLanguage()).a()

        return chain.a(newRequest)
    }

}
