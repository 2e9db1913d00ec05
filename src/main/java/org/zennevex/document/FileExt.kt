package org.zennevex.document

import java.net.HttpURLConnection
import java.net.URLDecoder

/**
 * The extension, with its dot, for a file downloaded over [connection]: from the file name the
 * server gives, else from the address's path, else "" (for example ".pdf" for
 * "https://host/a/b.pdf?x=1").
 */
internal fun fileExt(connection: HttpURLConnection): String {
    val disposition = connection.getHeaderField("Content-Disposition").orEmpty()
    val named = Regex("filename\\*?=(?:UTF-8'')?\"?([^\";]+)\"?", RegexOption.IGNORE_CASE)
        .find(disposition)?.groupValues?.get(1)
        ?.let { runCatching { URLDecoder.decode(it, "UTF-8") }.getOrDefault(it) }
    val name = named ?: connection.url.path.substringAfterLast('/')
    val ext = FileUtils.getFileType(name).orEmpty()
    return if (ext.isEmpty() || ext.contains('/')) "" else ".$ext"
}
