/*
 * Acts as the URL-configuring function passed to url(...) for the binding request. It sets the
 * path through the environment's segment with SettingEmailSegment, then appends email and code as
 * query parameters.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class BindingEmailUrlConfig(
    private val uoocClient: UoocClient,
    private val email: String,
    private val code: String
) : (URLBuilder, URLBuilder) -> Unit {
    fun configureUrl(builder: URLBuilder, builder1: URLBuilder) {
        // 初始化参数
        uoocClient.environment.segment(builder, SettingEmailSegment)
        builder.parameters.append("email", email)
        builder.parameters.append("code", code)
    }

    override fun invoke(builder: URLBuilder, builder1: URLBuilder) {
        configureUrl(builder, builder1)
    }
}
