/*
 * Configures the URL for one page of a private-message dialog: it passes PmDetailSegment to
 * uoocClient.environment.segment, then appends the dialog, order and paging parameters.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

class PmDetailUrlConfigurer(
    private val uoocClient: UoocClient,
    private val dialogId: String,
    private val page: Int,
    private val pageSize: Int
) : (URLBuilder, URLBuilder) -> Unit {
    /**
     * Only baseUrlBuilder is changed, and urlNew is left untouched.
     */
    override fun invoke(baseUrlBuilder: URLBuilder, urlNew: URLBuilder) {
        uoocClient.environment.segment(baseUrlBuilder, PmDetailSegment)
        baseUrlBuilder.parameters.append("dialog_id", dialogId)
        baseUrlBuilder.parameters.append("order", "DESC")
        baseUrlBuilder.parameters.append("page", page.toString())
        baseUrlBuilder.parameters.append("pagesize", pageSize.toString())
    }
}
