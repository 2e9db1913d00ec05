/*
 * Builds the multipart form fields for a single file upload. The class is itself a callback on the
 * form builder, and invoking it appends metadata fields and then the file content part, in a fixed
 * order.
 */
package org.zennevex.compose.network.client

import com.github.milerex.filepicker.filetype.getMineType
import com.caldevo.picker.model.DateTimeFormatterKMP
import io.ktor.client.request.forms.ChannelProvider
import io.ktor.http.Headers
import io.ktor.http.HttpHeaders
import io.ktor.utils.io.ByteReadChannel
import java.io.File
import org.zennevex.compose.utils.FormBuilderFix
import org.zennevex.compose.utils.toLocalDateTime

internal class UploadFieldsAppender(
    private val file: File,
    private val size: Long,
    private val name: String,
    private val channel: ByteReadChannel,
) : (FormBuilderFix) -> Unit
{
    override fun invoke(fix: FormBuilderFix) = appendUploadFields(fix)

    private fun appendUploadFields(fix: FormBuilderFix)
    {
        // Converts the file's modification time to a local date-time, then formats it with
        // weekday, month, zone offset and zone name.
        fix.append("lastModifiedDate", DateTimeFormatterKMP.format(file.lastModified().toLocalDateTime(),
            DateTimeFormatterKMP.ofPattern("EEE MMM dd yyyy HH:mm:ss 'GMT'Z (zzzz)")))
        fix.append("size", size)
        // Every upload sends this same constant id.
        fix.append("id", "WU_FILE_0")
        fix.append("name", name)
        fix.append("type", name.getMineType())
        // The part's length comes from the constructor's size, not from the file, and the provider
        // returns the channel it was given.
        fix.append("upfile", ChannelProvider(size) { channel }, Headers.build {
            append(HttpHeaders.ContentDisposition, "form-data; name=\"upfile\"; filename=\"$name\"")
            append(HttpHeaders.ContentType, name.getMineType()) // 上传头
        })
    }
}
