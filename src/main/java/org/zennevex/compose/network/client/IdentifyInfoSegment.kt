/*
 * Always returns the fixed path home/identify/info whatever its arguments; AuthStatusUrlAppender
 * passes it as its segment.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object IdentifyInfoSegment : Function2<URLBuilder, NetworkConstants, String> {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "home/identify/info"
    }
}
