package com.syvonix.lib.applet.utils

import android.content.Context
import android.net.Uri
import android.webkit.WebResourceResponse
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.config.AppConfig
import com.syvonix.lib.applet.main.host.Host
import java.io.ByteArrayInputStream
import java.io.File
import java.io.RandomAccessFile
import java.nio.charset.Charset

/**
 * Temporary resource addresses: a local file's bytes handed to the applet as an address it can
 * fetch, instead of copying them through the bridge. The address carries the file's path and the
 * range ("position", "length") to read; [getFinFileResource] serves it.
 */
object FinFileResourceUtil {

    private const val TEMP_URL_PREFIX = "finfile://tmp_resource/"

    /** An address for [file]'s bytes; [params] go into its query ("path", "position", "length", ...). */
    fun createTempUrl(file: File, vararg params: Pair<String, String>): String {
        val builder = Uri.parse(TEMP_URL_PREFIX + Uri.encode(file.name)).buildUpon()
        if (params.none { it.first == "path" }) {
            builder.appendQueryParameter("path", file.absolutePath)
        }
        params.forEach { (key, value) -> builder.appendQueryParameter(key, value) }
        return builder.build().toString()
    }

    /**
     * The bytes behind an address made by [createTempUrl], or null for any other address or when
     * the file is gone.
     */
    fun getFinFileResource(host: Host, url: String?): WebResourceResponse? {
        if (url == null || !url.startsWith(TEMP_URL_PREFIX)) return null
        val uri = Uri.parse(url)
        val file = File(uri.getQueryParameter("path") ?: return null)
        if (!file.isFile) return null
        val position = (uri.getQueryParameter("position") ?: uri.getQueryParameter("skip"))?.toLongOrNull() ?: 0L
        val length = uri.getQueryParameter("length")?.toLongOrNull() ?: (file.length() - position)
        if (position < 0 || length < 0 || position + length > file.length()) return null
        val data = ByteArray(length.toInt())
        RandomAccessFile(file, "r").use {
            it.seek(position)
            it.readFully(data)
        }
        return WebResourceResponse("application/octet-stream", null, ByteArrayInputStream(data))
    }

    /** The charset of an applet encoding name ("utf8", "latin1", "ucs2", ...), or null when unknown. */
    fun getCharset(encoding: String): Charset? {
        return when (encoding) {
            "utf16le", "ucs2", "ucs-2", "utf-16le" -> Charsets.UTF_16LE
            "latin1", "utf8", "ascii", "utf-8" -> Charset.forName(encoding)
            else -> null
        }
    }

    /** The file [name] in the applet's temp folder. */
    fun getTempFinFile(context: Context, appConfig: AppConfig, name: String): File =
        File(AppletTempDirProvider.createByAppConfig(context, appConfig).getDirForWrite(), name)
}
