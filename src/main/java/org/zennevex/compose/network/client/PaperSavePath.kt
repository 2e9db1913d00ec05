/*
 * Supplies the fixed relative path "exam/save" for saving a paper, ignoring both the URL builder
 * and constants passed in.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

internal object PaperSavePath : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "exam/save"
    }
}
