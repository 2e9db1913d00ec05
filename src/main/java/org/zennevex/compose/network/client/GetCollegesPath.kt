/*
 * Supplies the fixed relative path of the colleges endpoint, ignoring both the URL builder and the
 * network constants it receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal class GetCollegesPath: (URLBuilder, NetworkConstants) -> String {
    override fun invoke(
        urlBuilder: URLBuilder,
        networkConstants: NetworkConstants
    ): String = "home/identify/getColleges"

    companion object {
        val instance = GetCollegesPath()
    }
}
