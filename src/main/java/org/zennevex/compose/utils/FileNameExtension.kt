package org.zennevex.compose.utils

/**
 * The extension of a file name or path without its dot ("Report.PDF" gives "PDF"), taken after the
 * last '.' of the last path segment; a name with no dot, or a query after it, gives "" or stops at
 * the '?'. Callers add the dot and lowercase it before looking it up in [FileConstant].
 */
fun getFileExtension(name: String): String {
    val segment = name.substringBefore('?').substringAfterLast('/')
    val dot = segment.lastIndexOf('.')
    return if (dot < 0 || dot == segment.lastIndex) "" else segment.substring(dot + 1)
}

/** The same as [getFileExtension] called with this name. */
@JvmName("fileExtensionOf")
fun String.getFileExtension(): String = getFileExtension(this)
