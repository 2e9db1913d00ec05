/*
 * Adds the feedback file's bytes to a multipart form under the field "file", with a
 * Content-Disposition carrying fileName and a content type derived from that name.
 */
package org.zennevex.compose.network.client

import com.github.milerex.filepicker.filetype.getMineType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import org.zennevex.compose.utils.FormBuilderFix

internal class FeedbackFileFormPart(
    private val bytes: ByteArray,
    private val fileName: String
) : (FormBuilderFix) -> Unit {
    override fun invoke(builder: FormBuilderFix) {
        builder.append("file", bytes, Headers.build {
            append(HttpHeaders.ContentDisposition, "form-data; name=\"file\"; filename=\"${fileName}\"")
            append(HttpHeaders.ContentType, fileName.getMineType())
        })
    }
}
