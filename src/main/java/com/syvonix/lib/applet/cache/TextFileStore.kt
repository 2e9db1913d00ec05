package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.utils.ActivityUtils
import java.io.File

/**
 * Keeps elements as plain text files under filesDir/root + getBasePath(), one file a name.
 * Subclasses name the file of each element and turn the text into elements and back.
 */
abstract class TextFileStore<E>(val context: Context) {

    val root: String by lazy { "/${ActivityUtils.getDirName()}/store" }

    val gson = getGSon()

    abstract fun getBasePath(): String

    abstract fun fileNameFor(element: E): String

    abstract fun parseAll(text: String): E

    abstract fun serializeAll(map: E): String

    fun fileFor(fileName: String): File = File(context.filesDir, "$root${getBasePath()}/$fileName")

    fun deleteFile(fileName: String) {
        fileFor(fileName).delete()
    }

    fun createParentDirs(file: File) {
        file.parentFile?.let { if (!it.exists()) it.mkdirs() }
    }

    /** Backslashes and line breaks are escaped, so one item always takes one line. */
    fun escapeLine(line: String): String =
        line.replace("\\", "\\\\").replace("\n", "\\n").replace("\r", "\\r")

    fun unescapeLine(line: String): String {
        val out = StringBuilder(line.length)
        var i = 0
        while (i < line.length) {
            val c = line[i]
            if (c == '\\' && i + 1 < line.length) {
                when (line[i + 1]) {
                    'n' -> out.append('\n')
                    'r' -> out.append('\r')
                    else -> out.append(line[i + 1])
                }
                i += 2
            } else {
                out.append(c)
                i++
            }
        }
        return out.toString()
    }
}
