/*
 * Always returns the fixed path string app/moocIndex, whatever builder and constants it receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object MoocIndexPathSegment : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String = "app/moocIndex"
}
