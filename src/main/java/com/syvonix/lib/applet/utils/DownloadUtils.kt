package com.syvonix.lib.applet.utils

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File

/** Fetches network media into local files for the media viewers. */
object DownloadUtils {

    private val client by lazy { OkHttpClient() }

    /** Whether [url] is an http(s) address that can be fetched into a local file. */
    @JvmStatic
    fun isDownloadable(url: String?): Boolean =
        url != null && (url.startsWith("http://", true) || url.startsWith("https://", true))

    /** [url] with characters an HTTP request can't carry percent-encoded. */
    @JvmStatic
    fun toDownloadUrl(url: String): String = url.toHttpUrlOrNull()?.toString() ?: url

    /** Downloads [url] into [dstPath]; the file, or null when the fetch failed. */
    @JvmStatic
    fun download(url: String, dstPath: String): File? {
        return try {
            client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return null
                File(dstPath).apply {
                    parentFile?.mkdirs()
                    outputStream().use { body.byteStream().copyTo(it) }
                }
            }
        } catch (e: Exception) {
            null
        }
    }

    /** Whether [path] names an existing file of the device by its absolute path. */
    @JvmStatic
    fun isLocalAbsolutePath(path: String?): Boolean = path != null && path.startsWith("/") && File(path).exists()
}
