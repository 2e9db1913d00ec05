/*
 * Serves as the URL block for the change-account request: it hands the builder and
 * ModifyAccountPath to the client environment's segment call.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class ChangeAccountUrlBuilder(
    private val client: UoocClient,
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(
        builder: URLBuilder,
        arguments: URLBuilder,
    ) {
        applyEnvironmentSegment(builder, arguments)
    }

    private fun applyEnvironmentSegment(
        builder: URLBuilder,
        arguments: URLBuilder,
    ) {
        client.environment.segment(builder, ModifyAccountPath)
    }
}
