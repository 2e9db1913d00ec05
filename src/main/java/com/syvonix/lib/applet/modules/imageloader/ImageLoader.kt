package com.syvonix.lib.applet.modules.imageloader

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.HashUtils
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Loads the images the runtime shows (icons, posters, canvas patterns). A local path is read as it
 * is; an http(s) address is downloaded once into the disk cache and read from there afterwards.
 * Work runs on a small pool; callbacks come on the main thread.
 */
class ImageLoader private constructor(context: Context) {

    companion object {
        private const val TAG = "ImageLoader"
        private const val CACHE_DIR = "fin_image_cache"

        @Volatile
        private var instance: ImageLoader? = null

        @JvmStatic
        fun get(context: Context): ImageLoader =
            instance ?: synchronized(this) {
                instance ?: ImageLoader(context.applicationContext ?: context).also { instance = it }
            }
    }

    private val cacheDir = File(context.cacheDir, CACHE_DIR)
    private val executor: ExecutorService = Executors.newFixedThreadPool(3)
    private val mainHandler = Handler(Looper.getMainLooper())

    /** Where the image at url is (or will be) kept in the disk cache. */
    fun getDiskCacheFile(url: String): File = File(cacheDir, HashUtils.hash(url))

    /** Drops the image at [url] from memory: this loader keeps images on disk only, so there is nothing to drop. */
    fun removeMemoryCache(url: String) {}

    fun load(url: String, callback: BitmapCallback) {
        executor.execute {
            val bitmap = fetch(url)?.let { BitmapFactory.decodeFile(it.absolutePath) }
            mainHandler.post {
                if (bitmap != null) callback.onLoadSuccess(bitmap) else callback.onLoadFailure()
            }
        }
    }

    fun load(url: String, callback: FileCallback) {
        executor.execute {
            val file = fetch(url)
            mainHandler.post {
                if (file != null) callback.onLoadSuccess(file) else callback.onLoadFailure()
            }
        }
    }

    /** The local file holding the image, downloading it first when it is remote; null on failure. */
    private fun fetch(url: String): File? {
        return try {
            when {
                url.startsWith("http://") || url.startsWith("https://") -> {
                    val cached = getDiskCacheFile(url)
                    if (!cached.exists() || cached.length() == 0L) {
                        download(url, cached)
                    }
                    cached.takeIf { it.exists() && it.length() > 0L }
                }
                url.startsWith("file://") -> File(url.removePrefix("file://")).takeIf { it.exists() }
                else -> File(url).takeIf { it.exists() }
            }
        } catch (t: Throwable) {
            FLog.e(TAG, "load $url failed", t)
            null
        }
    }

    private fun download(url: String, target: File) {
        cacheDir.mkdirs()
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                return
            }
            val part = File.createTempFile(target.name, ".part", target.parentFile)
            try {
                connection.inputStream.use { input -> part.outputStream().use { input.copyTo(it) } }
                part.renameTo(target)
            } finally {
                part.delete()
            }
        } finally {
            connection.disconnect()
        }
    }
}
