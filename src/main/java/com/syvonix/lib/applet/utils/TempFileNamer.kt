package com.syvonix.lib.applet.utils

import java.io.File

/**
 * Names a temporary file next to another: the prefix put before the file's name, with a number
 * added when that name is taken (tmp_a.png, tmp_1_a.png, ...).
 */
class TempFileNamer {

    /** A file in dir that does not exist yet, or null when there is no directory. */
    fun resolve(prefix: String, dir: String?, name: String): File? {
        if (dir.isNullOrEmpty()) {
            return null
        }
        var candidate = File(dir, prefix + name)
        var index = 1
        while (candidate.exists()) {
            candidate = File(dir, "${prefix}${index}_$name")
            index++
        }
        return candidate
    }
}
