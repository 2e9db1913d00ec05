package org.zennevex.compose.utils

import androidx.compose.ui.graphics.Color

/**
 * File kinds known by extension. Callers look an extension up with its leading dot (".pdf") and
 * show the kind as a one-letter badge whose colour follows the badge's first letter.
 */
object FileConstant {

    enum class Extension {
        PHOTO, VIDEO, AUDIO, WORD, EXCEL, PPT, PDF, ZIP, EXE, OTHER
    }

    private val extensions: Map<Extension, List<String>> = mapOf(
        Extension.PHOTO to listOf(".png", ".jpg", ".jpeg", ".gif", ".bmp", ".webp", ".heic"),
        Extension.VIDEO to listOf(".mp4", ".mov", ".avi", ".mkv", ".flv", ".wmv", ".m4v", ".3gp", ".m3u8"),
        Extension.AUDIO to listOf(".mp3", ".wav", ".aac", ".m4a", ".flac", ".ogg", ".amr", ".wma"),
        Extension.WORD to listOf(".doc", ".docx", ".wps", ".rtf", ".txt"),
        Extension.EXCEL to listOf(".xls", ".xlsx", ".csv", ".et"),
        Extension.PPT to listOf(".ppt", ".pptx", ".pps", ".ppsx", ".dps"),
        Extension.PDF to listOf(".pdf"),
        Extension.ZIP to listOf(".zip", ".rar", ".7z", ".tar", ".gz"),
        Extension.EXE to listOf(".exe", ".apk", ".msi", ".dmg")
    )

    /** The kind of a file from its extension with the leading dot, case-insensitive. */
    fun getExtensionType(extension: String): Extension {
        val ext = extension.lowercase()
        return extensions.entries.firstOrNull { ext in it.value }?.key ?: Extension.OTHER
    }

    /** The badge letter of a kind. */
    fun getExtensionTypeChar(type: Extension): String = when (type) {
        Extension.PHOTO -> "I"
        Extension.VIDEO -> "V"
        Extension.AUDIO -> "A"
        Extension.WORD -> "W"
        Extension.EXCEL -> "X"
        Extension.PPT -> "P"
        Extension.PDF -> "P"
        Extension.ZIP -> "Z"
        Extension.EXE -> "E"
        Extension.OTHER -> "?"
    }

    /** The badge colour for the first letter of an upper-case extension or badge letter. */
    fun getColorForChar(char: Char?): Color = when (char?.uppercaseChar()) {
        'W', 'D', 'R', 'T' -> Color(0xFF2F6BFF)
        'X', 'C', 'E' -> Color(0xFF1FA463)
        'P' -> Color(0xFFF2683C)
        'Z', '7', 'G' -> Color(0xFF8C6CF2)
        'M', 'V', 'A', 'F', 'O' -> Color(0xFF7B61FF)
        'I', 'J', 'B', 'H' -> Color(0xFF00B2A9)
        else -> Color(0xFF91969F)
    }
}
