/*
 * Builds the keyword search URL from the formal environment's base URL, with path search/list and
 * keyword, page and pagesize query parameters.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import io.ktor.http.path
import io.ktor.http.takeFrom
import org.zennevex.compose.network.NetworkEnvironmental

internal class SearchUrlBlock(
    private val keyword: String,
    private val page: Int,
    private val pageSize: Int
) : (URLBuilder, URLBuilder) -> Unit {
    fun URLBuilder.buildSearchUrl() {
        takeFrom(NetworkEnvironmental.Formal().baseUrl)
            .path("search/list")

        // append adds rather than replaces, so running the block twice on one builder duplicates
        // each parameter.
        parameters.append("keyword", keyword)
        parameters.append("page", page.toString())
        parameters.append("pagesize", pageSize.toString())
    }

    /**
     * The second URLBuilder is ignored, and only the receiver builder is modified.
     */
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        builder.buildSearchUrl()
    }
}
