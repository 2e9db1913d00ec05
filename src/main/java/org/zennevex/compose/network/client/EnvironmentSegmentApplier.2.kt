package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class EnvironmentSegmentApplier(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, builder1: URLBuilder) {
        client.environment.segment(builder, UserTodoPath)
    }
}
