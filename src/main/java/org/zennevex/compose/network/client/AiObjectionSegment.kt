/*
 * Supplies the fixed path home/threads/aiObjection, whatever URL builder and constants are passed
 * in.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

object AiObjectionSegment : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(urlBuilder: URLBuilder, constants: NetworkConstants): String = "home/threads/aiObjection"
}
