/*
 * Supplies the fixed live-list path; both arguments are ignored, so every call returns the same
 * string.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

object LiveListPathBuilder : (URLBuilder, NetworkConstants) -> String {
    override operator fun invoke(builder: URLBuilder,
                                 constants: NetworkConstants):String{
        return "home/live/list"
    }
}
