/*
 * Supplies the fixed path segment for the org-list request; invoke ignores both the builder and
 * the constants.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object CreateOrgListPathSegment : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return CreateOrgListPathSegment.segment
    }

    const val segment = "course/createOrgList"
}
