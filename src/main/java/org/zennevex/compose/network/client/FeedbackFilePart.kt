/*
 * Wraps raw file bytes as one multipart form-data part named "file" and appends it to the given
 * FormBuilderFix, with headers derived from the file name.
 */
package org.zennevex.compose.network.client

import com.github.milerex.filepicker.filetype.getMineType
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import org.zennevex.compose.utils.FormBuilderFix

/**
 * Helper class to build file parts for multipart form data
 */
class FeedbackFilePart(private val data: Any, private val fileName: String) {
    fun appendFilePart(fix: FormBuilderFix) {
        // The constructor takes Any, but the value must be a ByteArray when this runs, or this
        // cast throws ClassCastException.
        val data = this.data as ByteArray
        val headers =
            Headers.build {
                append(HttpHeaders.ContentDisposition, "form-data; name=\"file\"; filename=\"$fileName\"")
                append(HttpHeaders.ContentType, getMineType(fileName))
            }

        fix.append("file", data, headers)
    }
}
