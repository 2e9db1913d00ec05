/*
 * Downloads a URL on a background thread into the app's file_preview directory and reports
 * progress, completion or failure through a DownloadCallback, all on that worker thread. The
 * download connects first, then names the target from the URL's hash plus the extension that
 * fileExt gives for the connection. If that file already exists it is returned without reading the
 * body. Helpers clear the directory and extract a file extension.
 */
package org.zennevex.document

import android.content.Context
import android.text.TextUtils
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref

object FileUtils {
    fun downLoadFile(context: Context, downloadUrl: String, callback: DownloadCallback) {
        // Holds the target file outside doDownload's try block, so the catch block can delete a
        // partly written download.
        val targetFile = Ref.ObjectRef<File?>()
        Thread {
            doDownload(downloadUrl, targetFile, context, callback)
        }.start()
    }

    private fun doDownload(downloadUrl: String, targetFile: Ref.ObjectRef<File?>, context: Context, callback: DownloadCallback) {
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null
        var urlConnection: HttpURLConnection? = null

        try {
            val url = URL(downloadUrl)
            urlConnection = url.openConnection() as HttpURLConnection
            urlConnection.connectTimeout = 10 * 1000
            urlConnection.readTimeout = 10 * 1000
            urlConnection.connect()
            val directory = getDir(context)
            // Cached file name is derived from the URL hash, so an existing file is reused
            targetFile.element = File(directory.toString() + File.separator + downloadUrl.hashCode() + fileExt(urlConnection))
            val target: File = targetFile.element!!
            if (target.exists()) {
                callback.onFinish(target)
                return
            }
            val totalSize = urlConnection.contentLength
            inputStream = urlConnection.inputStream
            outputStream = FileOutputStream(target)
            var count = 0
            val buffer = ByteArray(1024 * 4)
            var length: Int
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
                count += length
                // Multiplying by 1f avoids integer division: 2048 of 8192 bytes gives 25. Progress
                // is skipped when contentLength is -1 (unknown) or 0.
                if (totalSize > 0) callback.onProgress(((count * 1f / totalSize) * 100).toInt())
            }
            callback.onFinish(target)
        } catch (exception: Exception) {
            // Deleting a partial file stops a later call from treating it as a finished cached
            // copy; onFail is reported whether or not the delete succeeds.
            if (targetFile.element != null && targetFile.element!!.exists()) {
                if (targetFile.element!!.delete()) callback.onFail("下载失败$exception")
                else callback.onFail("下载失败$exception")
            } else {
                callback.onFail("下载失败$exception")
            }
        } finally {
            // A failure while closing calls onFail even after onFinish, so one download can
            // deliver both callbacks.
            try {
                inputStream?.close()
                outputStream?.close()
                urlConnection?.disconnect()
            } catch (ioException: Exception) {
                callback.onFail("IO流关闭失败$ioException")
            }
        }
    }

    /**
     * Deletes files and subfolders depth-first, then the emptied directory itself; a plain file
     * passed as dir is left alone.
     */
    fun deleteCache(context: Context, dir: File) {
        if (!dir.exists()) return
        if (dir.isDirectory) {
            val list = dir.listFiles()
            for (subDir in list!!) {
                if (subDir.isFile) {
                    subDir.delete()
                } else if (subDir.isDirectory) deleteCache(context, subDir)
            }
            dir.delete()
        }
    }

    /**
     * Returns the text after the last dot, so "a.b.pdf" gives "pdf". Returns an empty string when
     * there is no dot or the input is empty.
     */
    fun getFileType(paramString: String): String? {
        if (!TextUtils.isEmpty(paramString)) {
            val i = paramString.lastIndexOf('.')
            if (i > -1) return paramString.substring(i + 1)
        }
        return ""
    }

    fun getDir(context: Context): File {
        val dir = File(context.filesDir, "file_preview")
        if (!dir.exists()) dir.mkdirs()
        return dir
    }

    interface DownloadCallback {
        fun onFinish(file: File)
        fun onProgress(progress: Int)
        fun onFail(msg: String)
    }
}
