package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

/**
 * Builds the mark-video-learn URL from the client's environment; the generated builder is ignored.
 */
private class MarkVideoLearnUrl(private val client: UoocClient) :
	Function2<URLBuilder, URLBuilder, Unit> {
	override fun invoke(
		context: URLBuilder,
		generated: URLBuilder,
	) {
		client.environment.segment(context, MarkVideoLearnPath)
	}
}
