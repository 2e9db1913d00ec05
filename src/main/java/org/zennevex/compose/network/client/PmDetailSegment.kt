package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

/**
 * Builds a URL path segment for fetching private message details.
 * The segment format is "home/message/getPriDetails".
 */
data object PmDetailSegment : (URLBuilder, NetworkConstants) -> String {
    /**
     * Both arguments are ignored, so the path is the same in every environment.
     */
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "home/message/getPriDetails"
    }
}
