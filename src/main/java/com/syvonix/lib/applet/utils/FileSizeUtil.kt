package com.syvonix.lib.applet.utils

import java.io.File

/**
 * Sizes on disk.
 */
object FileSizeUtil {

    /** The size in bytes of [file], or of everything in it when it is a folder; 0 when missing. */
    fun getSize(file: File): Long {
        if (file.isFile) return file.length()
        return file.listFiles()?.sumOf { getSize(it) } ?: 0L
    }
}
