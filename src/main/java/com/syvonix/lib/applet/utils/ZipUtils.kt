package com.syvonix.lib.applet.utils

import java.io.File
import java.io.IOException
import java.util.zip.ZipEntry
import java.util.zip.ZipFile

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

    /**
     * Unpacks [zipPath] into [destDir]: an entry named in [lookupTable] is written under the mapped
     * name, one named in [nameFilters] is skipped when it is already there. Reports to [listener]
     * and returns whether it worked. Entries are read with java.util.zip, so an encrypted entry
     * (the [password] case) fails the unzip.
     */
    @JvmStatic
    @JvmOverloads
    fun unzip(
        zipPath: String, destDir: String, password: String?, lookupTable: Map<String, String>?,
        nameFilters: List<String>?, listener: InstallListener? = null
    ): Boolean {
        val dest = File(destDir)
        try {
            dest.mkdirs()
            ZipFile(zipPath).use { zip ->
                for (entry in zip.entries()) {
                    val name = lookupTable?.get(entry.name) ?: entry.name
                    val file = getEntryFile(dest, ZipEntry(name))
                    if (entry.isDirectory) { file.mkdirs(); continue }
                    if (nameFilters?.contains(name) == true && file.exists()) continue
                    file.parentFile?.mkdirs()
                    zip.getInputStream(entry).use { input -> file.outputStream().use { input.copyTo(it) } }
                }
            }
        } catch (e: Exception) {
            listener?.onFailure(e.message)
            return false
        }
        listener?.onSuccess()
        return true
    }
}
