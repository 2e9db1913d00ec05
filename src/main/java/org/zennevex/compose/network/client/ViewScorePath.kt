/*
 * Supplies the fixed path segment for the score view request and ignores its argument.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal val ViewScorePath: URLBuilder.(NetworkConstants) -> String = { _ ->
    "exam/viewScore"
}
