/*
 * Supplies the fixed relative path of the send-private-message endpoint, ignoring both of its
 * arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object SendPmPathSegment : (URLBuilder, NetworkConstants) -> String {
    override operator fun invoke(self: URLBuilder, value: NetworkConstants) = "home/message/sendPriMsg"
}
