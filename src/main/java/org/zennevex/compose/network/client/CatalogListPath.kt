/*
 * Supplies the fixed relative path of the catalog list request; the builder and constants
 * arguments go unused.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

/**
 * Path segment of the catalog list endpoint.
 */
internal object CatalogListPath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "home/learn/getCatalogList"
    }
}
