/*
 * Sets the add-note path on the request URL by passing the first builder and AddNotePathProvider
 * to client.environment.segment.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class AddNoteUrlAction(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        client.environment.segment(builder, AddNotePathProvider)
    }
}
