/*
 * Invoking it passes the first URL builder and SendCodeSegment to uoocClient.environment.segment,
 * which is how sendCodeRequest sets its request path.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

/**
 * 为发送验证码请求拼接接口路径
 */
class SendCodeUrlBuilder(
    private val uoocClient: UoocClient
) : (URLBuilder, URLBuilder) -> Unit {

    private fun URLBuilder.appendPath(
        build: URLBuilder
    ) {
        uoocClient.environment.segment(this, SendCodeSegment)
    }

    override fun invoke(
        builder: URLBuilder,
        invoke: URLBuilder
    ) {
        builder.appendPath(invoke)
    }

}
