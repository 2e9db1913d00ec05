/*
 * Fills a request URL by passing the first builder and the schools path segment to the client's
 * environment.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class SchoolsEnvironmentBlock(
  private val client: UoocClient,
) : (URLBuilder, URLBuilder) -> Unit {
  override fun invoke(builder: URLBuilder, urlBuilder: URLBuilder) {
    client.environment.segment(builder, SchoolsPathSegment)
  }
}
