/*
 * Supplies the constant path segment for the app version endpoint.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal val AppVersionSegment: URLBuilder.(NetworkConstants) -> String = { "common/getAppVersion" }
