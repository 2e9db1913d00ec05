/*
 * Yields the fixed feedback path, ignoring its builder and constants arguments.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal val appCreate =
    { builder: URLBuilder, constants: NetworkConstants ->
        "home/feedback/appCreate"
    }
