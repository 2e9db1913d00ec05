/*
 * Supplies the relative path of the viewing-record endpoint and a builder that adds a path segment
 * through the client's environment.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

// Path of the endpoint that receives viewing records
internal val MarkVideoLearnUrl: URLBuilder.(SdykNetworkConstants) -> String = { "api/app/viewing_record" }

internal class MarkVideoLearnUrlBuilder(private val client: UoocClient) :
	Function2<URLBuilder, URLBuilder, Unit> {
	override fun invoke(
		context: URLBuilder,
		generated: URLBuilder,
	) {
		client.environment.segment(context, MarkVideoLearnPath)
	}
}
