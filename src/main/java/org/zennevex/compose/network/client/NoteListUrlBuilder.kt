/*
 * Adds the note-list path and the cid, page and pagesize query parameters to the request URL, with
 * the values bound when the instance is constructed.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class NoteListUrlBuilder(private val client: UoocClient,
                                 private val cid:Int,
                                 private val page:Int,
                                 private val pageSize:Int): (URLBuilder, URLBuilder) -> Unit{

    override fun invoke(
        contextURLBuilder: URLBuilder,
        baseURLBuilder: URLBuilder,
    ) {
        val keys = listOf("cid", "page", "pagesize")
        val params = listOf(cid, page, pageSize)
        client.environment.segment(contextURLBuilder, NoteListPathProvider)
        // zip pairs each key with the value at the same position, so both lists must stay in the
        // same order.
        keys.zip(params){key, value ->
            contextURLBuilder.parameters.append(key, value.toString())
        }
    }
}
