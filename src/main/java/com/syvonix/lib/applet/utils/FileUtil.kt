package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.Uri
import androidx.core.content.FileProvider
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.net2.HexUtils
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * File helpers of the file API: copying, sizes, digests and shareable addresses.
 */
object FileUtil {

    /**
     * Copies the content at [uri] into [dir]/[name] and gives the new file's path, or "" when
     * there is nothing to copy or the copy failed. [mimeType] is not needed for the copy.
     */
    fun saveUriToFile(uri: Uri?, dir: String, name: String, mimeType: String?): String {
        uri ?: return ""
        val target = File(dir, name)
        return try {
            target.parentFile?.mkdirs()
            val input = if (uri.scheme == "file") {
                FileInputStream(uri.path ?: return "")
            } else {
                FinAppClient.application.contentResolver.openInputStream(uri) ?: return ""
            }
            input.use { inp -> target.outputStream().use { inp.copyTo(it) } }
            target.absolutePath
        } catch (e: Exception) {
            target.delete()
            ""
        }
    }

    /** The size in bytes of the file at [path]; 0 when there is none. */
    fun getFileSize(path: String): Long = File(path).let { if (it.isFile) it.length() else 0L }

    /** The MD5 of [file]'s content in hex; "" when it cannot be read. */
    fun getFileHash(file: File): String = getMd5(file).orEmpty()

    /** The extension of [path] with its dot (".png"), or "" when the name has none. */
    fun getSuffix(path: String): String {
        val name = path.substringAfterLast('/')
        val index = name.lastIndexOf('.')
        return if (index > 0) name.substring(index) else ""
    }

    /** Copies [srcPath] to [destPath], making its folder; false when the copy failed. */
    fun copyFile(srcPath: String, destPath: String): Boolean {
        return try {
            val dest = File(destPath)
            dest.parentFile?.mkdirs()
            File(srcPath).copyTo(dest, overwrite = true)
            true
        } catch (e: Exception) {
            false
        }
    }

    /** Deletes the file or folder at [path]; true when nothing is left there. */
    fun deleteFile(path: String): Boolean = FileUtils2.delete(path)

    /**
     * An address other apps may open [file] by: the app's file provider when one is declared,
     * else the plain file address.
     */
    fun getUri(context: Context, file: File): Uri {
        return try {
            FileProvider.getUriForFile(context, context.packageName + ".FileProvider", file)
        } catch (e: Exception) {
            Uri.fromFile(file)
        }
    }

    /** The MD5 of [file]'s content in hex, or null when it cannot be read. */
    fun getMd5(file: File): String? {
        if (!file.isFile) return null
        return try {
            digest(file, "MD5")
        } catch (e: Exception) {
            null
        }
    }

    /** The [algorithm] digest of [file]'s content in hex; throws when the file can't be read. */
    fun digest(file: File, algorithm: String): String {
        val messageDigest = MessageDigest.getInstance(algorithm)
        FileInputStream(file).use { input ->
            val buffer = ByteArray(8192)
            var read = input.read(buffer)
            while (read != -1) {
                messageDigest.update(buffer, 0, read)
                read = input.read(buffer)
            }
        }
        return HexUtils.toHexString(messageDigest.digest())
    }
}
