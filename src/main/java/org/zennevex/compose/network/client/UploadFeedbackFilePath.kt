/*
 * Supplies the fixed relative path for uploading feedback files; both arguments are ignored.
 */
package org.zennevex.compose.network.client

import io.ktor.http.URLBuilder
import org.zennevex.compose.network.NetworkConstants

internal object UploadFeedbackFilePath: (URLBuilder, NetworkConstants)-> String {
    override fun invoke(builder: URLBuilder, constants: NetworkConstants): String {
        return "home/feedback/file"
    }
}
