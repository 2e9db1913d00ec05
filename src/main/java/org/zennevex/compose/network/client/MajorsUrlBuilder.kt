/*
 * Fills the first URL builder for the majors request: the client's environment applies
 * MajorsPathSegment, then the major id is appended as the id query parameter.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

/**
 * 专业列表接口地址
 *
 * ### Request
 * - **Method:** `GET`
 * - **Path:** `home/identify/getMajors`
 * - **Query parameters:**
 *   - `id`: 专业Id
 */
internal class MajorsUrlBuilder(
    private val client: UoocClient,
    private val majorId: String
) : (URLBuilder, URLBuilder) -> Unit {
    override fun invoke(
        first: URLBuilder,
        go: URLBuilder
    ) {
        client.environment.segment(first, MajorsPathSegment)
        first.parameters.append(name = "id", value = majorId)
    }

}
