/*
 * Supplies the fixed relative path "exam/getTaskPaper", ignoring both the URL builder and
 * constants it receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder

import org.zennevex.compose.network.NetworkConstants

internal object TaskPaperPathProvider : ((URLBuilder, NetworkConstants) -> String) {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String = "exam/getTaskPaper"
}
