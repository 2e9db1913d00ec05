/*
 * Builds a Ktor client on the OkHttp engine whose proxy follows the given ProxyImpl choice.
 */
package org.zennevex.compose.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.net.InetSocketAddress
import java.net.Proxy

fun createPlatformHttpClient(proxy: ProxyImpl): HttpClient {
    // Uses the platform's default certificate and hostname verification
    val okHttpClient = okhttp3.OkHttpClient.Builder()
        .build()

    return HttpClient(OkHttp) {
        engine {
            // The engine starts from this prebuilt OkHttp client, with the proxy chosen below set
            // on top of it.
            preconfigured = okHttpClient
            when (proxy) {
                ProxyImpl.ProxyNoProxy -> {
                    // NO_PROXY forces direct connections even if the system defines a proxy.
                    this.proxy = Proxy.NO_PROXY
                }

                is ProxyImpl.ProxyHttp -> {
                    // InetSocketAddress tries to resolve the host name when the client is built.
                    this.proxy = Proxy(
                        Proxy.Type.HTTP,
                        InetSocketAddress(proxy.host, proxy.port)
                    )
                }

                ProxyImpl.ProxyFlexible -> {
                    // Null sets no explicit proxy, so OkHttp falls back to its proxy selector.
                    this.proxy = null
                }
            }
        }
    }
}
