/*
 * Works as the URL-building block for the save request, giving the target builder and
 * PaperSavePath to the client environment's segment function.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class PaperSaveSegment(private val client: UoocClient) : (URLBuilder, URLBuilder) -> Unit {

    private fun URLBuilder.applySaveSegment(baseUrl: URLBuilder) {
        client.environment.segment(this, PaperSavePath)
    }

    override fun invoke(builder: URLBuilder, baseUrl: URLBuilder) {
        builder.applySaveSegment(baseUrl)
    }
}
