/*
 * Wraps the client environment's segment call as (URLBuilder, URLBuilder) -> Unit values for a
 * ktor url block; each class passes the first builder and a fixed path object.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class EnvironmentSegmentApplier(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    fun applyEnvironmentSegment(builder: URLBuilder, baseBuilder: URLBuilder) {
        client.environment.segment(builder, MoocIndexPathSegment)
    }
    /**
     * Delegates to the named method.
     */
    override fun invoke(builder: URLBuilder, baseBuilder: URLBuilder) = applyEnvironmentSegment(builder, baseBuilder)
}

internal class UserTodoSegmentApplier(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, builder1: URLBuilder) {
        client.environment.segment(builder, UserTodoPath)
    }
}
