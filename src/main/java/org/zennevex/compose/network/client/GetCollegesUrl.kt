/*
 * Builds the colleges request URL from the client's environment and GetCollegesPath, then appends
 * id as a query parameter.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class GetCollegesUrl(
    private val client: UoocClient,
    private val id: String
): (URLBuilder, URLBuilder) -> Unit {
    /**
     * Ktor's url block passes the request's URL builder as both arguments.
     */
    override fun invoke(
        urlBuilder: URLBuilder,
        builder: URLBuilder
    ) {
        builder.applyUrlParams(urlBuilder)
    }

    private infix fun URLBuilder.applyUrlParams(urlBuilder: URLBuilder) {
        with(client) {
            environment.segment(urlBuilder, GetCollegesPath.instance)
        }
        with(urlBuilder) {
            parameters.append("id", id)
        }
    }
}
