package com.syvonix.lib.applet.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.OpenableColumns
import android.webkit.MimeTypeMap
import java.io.InputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * File helpers of the runtime.
 */
object FileUtils2 {

    /** The file's file:// URL, as a web view's base URL or a script's src. */
    @JvmStatic
    fun getFileUrl(file: File): String = android.net.Uri.fromFile(file).toString()

    /** The file's text, read as UTF-8. */
    @JvmStatic
    fun readFileText(file: File): String = file.readText()

    /**
     * Deletes the file or the folder at [path] with everything in it; true when nothing is left
     * there afterwards.
     */
    @JvmStatic
    fun delete(path: String?): Boolean {
        if (path.isNullOrEmpty()) {
            return false
        }
        val file = File(path)
        if (!file.exists()) {
            return true
        }
        return file.deleteRecursively()
    }

    /**
     * Writes [bitmap] into [file] (made with its folders if missing) in [format] at [quality]; no
     * bitmap writes nothing.
     */
    @JvmStatic
    @Throws(IOException::class)
    fun saveBitmap(file: File, bitmap: Bitmap?, format: Bitmap.CompressFormat, quality: Int) {
        bitmap ?: return
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { out ->
            bitmap.compress(format, quality, out)
            out.flush()
        }
    }

    @JvmStatic fun deleteFile(path: String?): Boolean = delete(path)
    @JvmStatic fun getFileSize(path: String?): Long = FileUtil.getFileSize(path.orEmpty())
    @JvmStatic fun getFileMd5(file: File): String = FileUtil.getFileHash(file)
    @JvmStatic fun md5(file: File): String = FileUtil.getFileHash(file)
    @JvmStatic fun calculateMd5(file: File): String = FileUtil.getFileHash(file)
    @JvmStatic fun toHex(bytes: ByteArray): String = bytes.joinToString("") { "%02x".format(it) }
    @JvmStatic fun toFileUrl(path: String): String = getFileUrl(File(path))
    @JvmStatic fun readBytes(file: File): ByteArray = file.readBytes()
    @JvmStatic fun readFileToString(file: File): String = file.readText()

    /** The extension with its dot (".png"), "" when none. */
    @JvmStatic fun getSuffix(path: String?): String = FileUtil.getSuffix(path.orEmpty())
    @JvmStatic fun getPathSuffix(path: String?): String = getSuffix(path)
    @JvmStatic fun getFileExtension(path: String?): String = getSuffix(path)
    @JvmStatic fun getMimeType(path: String?): String? =
        MimeTypeMap.getSingleton().getMimeTypeFromExtension(getSuffix(path).removePrefix(".").lowercase())
    @JvmStatic fun getMimeType(context: Context, uri: Uri?): String? = uri?.let { context.contentResolver.getType(it) }
    /** The extension (no dot) of the content's type. */
    @JvmStatic fun getExtension(context: Context, uri: Uri?): String? =
        MimeTypeMap.getSingleton().getExtensionFromMimeType(getMimeType(context, uri))
    @JvmStatic fun getFileExtension(context: Context, uri: Uri?): String? = getExtension(context, uri)
    @JvmStatic fun isImage(path: String?): Boolean = getMimeType(path)?.startsWith("image/") == true ||
        BitmapFactory.Options().also { it.inJustDecodeBounds = true; BitmapFactory.decodeFile(path, it) }.outWidth > 0
    @JvmStatic fun isGif(path: String?): Boolean =
        path != null && File(path).isFile && ByteArray(4).also { b -> File(path).inputStream().use { it.read(b) } }.toString(Charsets.US_ASCII) == "GIF8"

    /** The content's display name ("" when it has none). */
    @JvmStatic fun getFileName(context: Context, uri: Uri?): String {
        uri ?: return ""
        context.contentResolver.query(uri, arrayOf(OpenableColumns.DISPLAY_NAME), null, null, null)?.use {
            if (it.moveToFirst() && !it.isNull(0)) return it.getString(0)
        }
        return uri.lastPathSegment.orEmpty().substringAfterLast('/')
    }
    /** The file path behind [uri]: a file:// path, or the media store's path of a content:// one. */
    @JvmStatic fun getPath(context: Context, uri: Uri?): String? {
        uri ?: return null
        if (uri.scheme == null || uri.scheme == "file") return uri.path
        return try {
            context.contentResolver.query(uri, arrayOf("_data"), null, null, null)?.use {
                if (it.moveToFirst() && !it.isNull(0)) it.getString(0) else null
            }
        } catch (e: Exception) { null }
    }
    @JvmStatic fun getFilePathFromUri(context: Context, uri: Uri?): String? = getPath(context, uri)
    @JvmStatic fun getUriForFile(context: Context, file: File): Uri = FileUtil.getUri(context, file)
    @JvmStatic fun getFileUri(context: Context, file: File): Uri = FileUtil.getUri(context, file)
    @JvmStatic fun fromFile(context: Context, file: File): Uri = FileUtil.getUri(context, file)

    /** Writes [input] to [path] (folders made) and closes it; false when it failed. */
    @JvmStatic fun copy(input: InputStream?, path: String): Boolean {
        input ?: return false
        return try {
            File(path).apply { parentFile?.mkdirs() }.outputStream().use { out -> input.use { it.copyTo(out) } }
            true
        } catch (e: IOException) { false }
    }
    @JvmStatic fun copyStreamToFile(input: InputStream?, path: String): Boolean = copy(input, path)
    @JvmStatic fun copyFile(input: InputStream?, path: String): Boolean = copy(input, path)
    @JvmStatic fun copyFile(srcPath: String, destPath: String): Boolean = FileUtil.copyFile(srcPath, destPath)
    @Throws(IOException::class)
    @JvmStatic fun copyStream(input: InputStream, path: String) {
        File(path).apply { parentFile?.mkdirs() }.outputStream().use { out -> input.use { it.copyTo(out) } }
    }
    @Throws(IOException::class)
    @JvmStatic fun writeStream(input: InputStream, path: String) = copyStream(input, path)
    /** Copies each file or folder of [files] into the folder [targetDir]. */
    @JvmStatic fun copyFiles(targetDir: String, files: Collection<File>) {
        files.filter { it.exists() }.forEach { it.copyRecursively(File(targetDir, it.name), true) }
    }

    /** Copies [file] into the shared folder [dir] as [name] and lets the media scanner index it; the copy, or null. */
    @JvmStatic fun copyToPublicDirectory(context: Context, file: File, dir: File, name: String, mimeType: String?): File? = try {
        file.copyTo(File(dir, name), true).also {
            android.media.MediaScannerConnection.scanFile(context, arrayOf(it.absolutePath), arrayOf(mimeType), null)
        }
    } catch (e: Exception) { null }
}
