/*
 * Returns a fixed relative playback path and ignores both the URL builder and the constants.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal fun PlaybackPathSegment(builder: URLBuilder, constants: NetworkConstants): String {
    return "home/live/playBack"
}
