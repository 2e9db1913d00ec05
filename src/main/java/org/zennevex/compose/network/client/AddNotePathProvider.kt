/*
 * Returns the fixed relative path for adding notes, whatever builder and constants are passed in.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object AddNotePathProvider : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "home/learn/addNotes"
    }
}
