/*
 * Supplies the request URL builder, filling it from the client's environment and the personal info
 * path.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

/**
 * 构造个人信息请求 URL。
 */
class SdykPersonalInfoUrlConfig(private val client: SdykClient) :
    (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        client.buildUrl(client.environment, builder, SdykPersonalInfoPath)
    }
}
