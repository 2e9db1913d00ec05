/*
 * Builds the live request URL by adding the environment-resolved living path segment and then
 * appending cid as a query parameter.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class TorlevoLiveUrlBuilder(
    private val uoocClient: UoocClient,
    private val cid: Int
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) {
        uoocClient.environment.segment(builder, LivingPathSegment)
        builder.parameters.append("cid", cid.toString())
    }
}
