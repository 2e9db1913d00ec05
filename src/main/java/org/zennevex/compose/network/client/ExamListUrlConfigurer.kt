/*
 * Configures the exam-list URL: the client's environment applies ExamListPathSegment, then cid is
 * appended as a query parameter.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class ExamListUrlConfigurer(
    private val client: UoocClient,
    private val cid: Int
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        client.environment.segment(builder, ExamListPathSegment)
        builder.parameters.append("cid", cid.toString())
    }
}
