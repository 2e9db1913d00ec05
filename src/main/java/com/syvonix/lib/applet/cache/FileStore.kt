/*
 * Persists each object as one encrypted JSON file under the app's files directory, at
 * <root><basePath>/<key> or <root><basePath>/<subKey>/<key>, where subclasses supply the base
 * path, id, subKey and parser. Writes serialize, encrypt and overwrite the file, while reads
 * decrypt and parse it, and getAll walks every subfolder. Removal deletes files by name across all
 * subfolders, and clear deletes the whole base folder.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.utils.ActivityUtils
import com.syvonix.lib.applet.utils.CryptoUtil
import com.syvonix.lib.applet.utils.FileUtils2
import java.io.File

internal abstract class FileStore<T>(val context: Context) {

    /**
     * Computed once on first use, and it begins with a slash, so paths start with
     * /<dirName>/store.
     */
    val root: String by lazy { "/${ActivityUtils.getDirName()}/store" }

    abstract fun getBasePath(): String
    abstract fun getId(obj: T): String
    abstract fun parse(json: String): T?

    val gson = getGSon()

    open fun serialize(obj: T): String {
        return gson.toJson(obj)
    }

    private fun readFile(file: File): T? {
        // Returns null for a missing path or a folder; otherwise the text is decrypted and then
        // parsed.
        return if (!file.exists() || file.isDirectory) {
            null
        } else {
            parse(decrypt(file.readText()))
        }
    }

    @Synchronized
    open fun loadWithSubKey(key: String, subKey: String?): T? {
        val file = getFile(key, subKey)
        return readFile(file)
    }

    /**
     * An empty subKey means the top level, so key x under /applet gives /applet/x, and with subKey
     * trial it gives /applet/trial/x.
     */
    private fun buildPath(key: String, subKey: String?) = if (subKey.isNullOrEmpty()) {
        "${getBasePath()}/$key"
    } else {
        "${getBasePath()}/$subKey/$key"
    }

    fun getFile(key: String, subKey: String? = null): File {
        val path = buildPath(key, subKey)
        return File(context.filesDir, "$root/$path")
    }

    @Synchronized
    fun encrypt(content: String): String {
        return CryptoUtil.Companion.getInstance().encodeContentBySM(content)
    }

    // 兼容明文
    @Synchronized
    fun decrypt(content: String): String {
        // Content without the prefix is plaintext and is returned as it is.
        if (!content.startsWith("__&SM&__")) {
            return content
        }
        return CryptoUtil.Companion.getInstance().decodeContentBySM(content)
    }

    @Synchronized
    open fun save(obj: T) {
        val key = getId(obj)
        val subKey = getSubKey(obj)
        val file = getFile(key, subKey)
        ensureFile(file)
        // The encrypted text replaces any earlier content of the file.
        file.writeText(encrypt(serialize(obj)))
    }

    fun ensureFile(file: File) {
        val parent = file.parentFile
        if (parent == null || !parent.exists()) {
            file.parentFile?.mkdirs()
        }
        if (!file.exists()) {
            file.createNewFile()
        }
    }

    @Synchronized
    open fun clear() {
        val folder = File(context.filesDir, "$root${getBasePath()}")
        if (!folder.isDirectory) {
            return
        }
        FileUtils2.delete(folder.absolutePath)
    }

    @Synchronized
    open fun getAll(): List<T>? {
        val basePath = getBasePath()
        val baseFolder = File(context.filesDir, "$root$basePath")
        // A missing base folder gives null, while an existing empty one gives an empty list, and
        // files that parse to null are skipped.
        if (!baseFolder.isDirectory) {
            return null
        }
        val affectedRows = arrayListOf<T>()

        fun collect(folder: File) {
            folder.listFiles()?.let { files ->
                for (file in files) {
                    if (file.isDirectory) {
                        collect(file)
                    } else {
                        readFile(file)?.let {
                            affectedRows.add(it)
                        }
                    }
                }
            }
        }
        collect(baseFolder)
        return affectedRows
    }

    open fun getSubKey(o: T): String? = null

    @Synchronized
    open fun get(key: String): T? {
        // An empty key would resolve to the base folder itself.
        if (key.isEmpty()) {
            return null
        }
        val folder = getFile(key)
        return readFile(folder)
    }

    @Synchronized
    open fun remove(key: String) {
        val folder = File(context.filesDir, "$root${getBasePath()}")
        if (!folder.isDirectory) {
            return
        }

        // Deletes every file named exactly key in any subfolder, so all subKey variants of an id
        // go at once, while the folders stay.
        fun removeFiles(f: File) {
            f.listFiles()?.let { files ->
                for (file in files) {
                    if (file.isDirectory) {
                        removeFiles(file)
                    } else if (file.name == key) {
                        file.delete()
                    }
                }
            }
        }
        removeFiles(folder)
    }
}
