package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

/**
 * Path segment for the feedback session endpoint.
 *
 * Path: `home/feedback/session`
 *
 * Used by [UoocClient.getUpdateSession].
 */
internal object SessionPathSegment : (URLBuilder, NetworkConstants) -> String {
    /**
     * The builder and constants are ignored; the segment is always home/feedback/session.
     */
    override fun invoke(input: URLBuilder, constants: NetworkConstants): String =
        "home/feedback/session"
}
