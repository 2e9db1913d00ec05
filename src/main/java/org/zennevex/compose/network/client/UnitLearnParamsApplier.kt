/*
 * Adds the unit-learn path segment plus the course and catalog ids as cid and catalog_id query
 * parameters to a URL builder.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

internal class UnitLearnParamsApplier(
    private val uoocClient: UoocClient,
    private val courseId: Int,
    private val catalogId: Int
) : (URLBuilder, URLBuilder) -> Unit {
    fun URLBuilder.applyParams() {
        uoocClient.environment.segment(this, UnitLearnPathSegment)
        parameters.append("cid", courseId.toString())
        parameters.append("catalog_id", catalogId.toString())
    }

    override fun invoke(builder: URLBuilder, url: URLBuilder) {
        // Only the first builder receives the path and parameters.
        builder.applyParams()
    }
}
