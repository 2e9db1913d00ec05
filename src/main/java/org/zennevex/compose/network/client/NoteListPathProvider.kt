/*
 * Supplies the fixed relative path for the note list request and ignores both the URL builder and
 * the constants it receives.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object NoteListPathProvider : (URLBuilder, NetworkConstants) -> String {
    override fun invoke(contextURLBuilder: URLBuilder, constants: NetworkConstants): String {
        return "home/learn/notesList"
    }
}
