package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

/**
 * 构造个人信息请求 URL。
 */
class SdykPersonalInfoUrlConfig(private val client: SdykClient) :
    (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(p1: URLBuilder, p2: URLBuilder) {
        // Only the first builder is used; the second is ignored, and the URL comes from the
        // client's current environment.
        client.buildUrl(client.environment, p1, SdykPersonalInfoPath)
    }
}
