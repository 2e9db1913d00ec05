package com.syvonix.lib.applet.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry

/**
 * Zip helpers.
 */
object ZipUtils {

    /**
     * Where [entry] goes when unpacked into [destDir]; throws when its name would land outside
     * that folder ("../x", an absolute path).
     */
    fun getEntryFile(destDir: File, entry: ZipEntry): File {
        val file = File(destDir, entry.name)
        val base = destDir.canonicalPath
        val target = file.canonicalPath
        if (target != base && !target.startsWith(base + File.separator)) {
            throw IOException("Zip entry is outside the target folder: ${entry.name}")
        }
        return file
    }
}
