/*
 * Thumb holds a sharing thumbnail that comes from raw bytes, a drawable resource id, or a local
 * image path paired with a remote URL, and getPriority decides which of these sources applies.
 * Each asynchronous getter starts a coroutine in a new MainScope, does decoding, encoding and file
 * copying inside withContext(Dispatchers.IO), and reports back through ThumbCallback on the main
 * dispatcher. The mData field caches encoded bytes. It is filled by the byte constructor, by
 * setData, by initData, or by getThumbData on its first call. Cache files share one name per
 * instance, so writing a resource and copying an image both land on the same name.png.
 */
package com.tencent.wemeet.sdk.sharing.thumb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import com.tencent.wemeet.sdk.util.BitmapUtils3
import com.tencent.wemeet.sdk.util.constant.PathConstants
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class Thumb {

    enum class ThumbPriority {
        USE_DEFAULT_RES,
        USE_REMOTE_URL,
        USE_LOCAL_PATH,
    }

    interface ThumbCallback<T> {
        fun onResult(result: T)
    }

    companion object {
    }

    /**
     * Encoded image bytes; getThumbData returns them directly when non-null and otherwise stores
     * whatever it computes, including null.
     */
    private var mData: ByteArray? = null

    /**
     * Base name of the cache file; copyImageToCache and writeResourceToFile both write name +
     * ".png" into the share logo directory, so they overwrite each other.
     */
    private var name: String = ""

    internal var defaultRes: Int = 0

    internal var remoteUrl: String? = null

    internal var imgPath: String? = null

    constructor(name: String, defaultRes: Int) {
        this.name = name
        this.defaultRes = defaultRes
        // Starts background loading of mData from imgPath as soon as this constructor runs.
        initData()
    }

    constructor(name: String, defaultRes: Int, remoteUrl: String, imgPath: String) {
        this.name = name
        this.defaultRes = defaultRes
        this.remoteUrl = remoteUrl
        this.imgPath = imgPath
    }

    constructor(data: ByteArray) {
        mData = data
    }

    /**
     * Does nothing if bytes already exist; otherwise it leaves mData unchanged when imgPath is
     * null or decoding yields null, and else stores a PNG encoding of the decoded bitmap.
     */
    private fun initData() {
        if (this.mData != null) {
            return
        }
        MainScope().launch {
            val path = getImgPath() ?: return@launch
            val bitmap = BitmapUtils3.decodeFileAsync(path) ?: return@launch
            mData = withContext(Dispatchers.IO) {
                val outputStream = ByteArrayOutputStream()
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.toByteArray()
            }
        }
    }

    /**
     * Tries a PNG at quality 100 first, then while the result exceeds maxLimit it re-encodes as
     * JPEG, lowering quality by 5 each time: 95, 90, ... down to 0, at most 20 JPEG attempts. The
     * loop stops once quality drops below 5, so the returned bytes can still exceed maxLimit.
     */
    private fun compressToLimit(bitmap: Bitmap, maxLimit: Int, bos: ByteArrayOutputStream): ByteArray {
        bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, bos)
        var imageData = bos.toByteArray()
        var quality = 100
        while(imageData.size > maxLimit && quality >= 5){
            quality -= 5
            if(quality < 0) {
                quality = 0
            }
            // Clears the previous encoding; without this the stream would hold the old bytes
            // followed by the new ones.
            bos.reset()
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
            imageData = bos.toByteArray()
        }
        return imageData
    }

    /**
     * Returns the destination path even when the copy failed, so callers get a path that may not
     * exist; only the log shows success or failure.
     */
    private fun copyImageToCache(appContext: Context, src: String): String {
        val destDir = PathConstants.shareLogoDir(appContext)
        destDir.mkdirs()
        val imageFile = File(destDir, name + ".png")
        LoggerHolder.log(6, LogTag.DEFAULT.name, "[share_info]:  [src]=$src ,  [src_exist]=${File(src).exists()}," +
                "   [dest]=${imageFile.absolutePath},  [dest_exist]=${imageFile.exists()}",
            null, "unknown_file", "unknown_method", 0)
        copyFile(src, imageFile.absolutePath)
        if (imageFile.exists()) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "[share_info]: --- copy file Success ---",
                null, "unknown_file", "unknown_method", 0)
        } else {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "[share_info]: --- copy file Failed ---",
                null, "unknown_file", "unknown_method", 0)
        }
        return imageFile.absolutePath
    }

    /**
     * 将 src 文件原样拷贝到 dst 文件
     */
    private fun copyFile(src: String, dst: String) {
        // A missing source is skipped silently, and any I/O exception is logged rather than
        // thrown, so the caller sees no error.
        val file = File(src)
        runCatching {
            if (file.exists()) {
                file.inputStream().use { input ->
                    File(dst).outputStream().use { output ->
                        input.copyTo(output)
                    }
                }
            }
        }.onFailure {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "[share_info]: copyFile failed, src=$src , dst=$dst",
                null, "unknown_file", "unknown_method", 0)
        }
    }

    /**
     * Decodes the resource and writes it as PNG to name.png. It returns that path on success and
     * null if any exception occurs. The finally block recycles the bitmap and closes the stream on
     * both paths.
     */
    internal fun writeResourceToFile(appContext: Context, resource: Int): String? {
        var bitmap: Bitmap? = null
        var fileOutputStream: FileOutputStream? = null
        try {
                val destDir = PathConstants.shareLogoDir(appContext)
                destDir.mkdirs()
                val imageFile = File(destDir, name + ".png")
                bitmap = BitmapFactory.decodeResource(appContext.resources, resource)
                fileOutputStream = FileOutputStream(imageFile)
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream)
                return imageFile.path
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                bitmap?.recycle()
                fileOutputStream?.close()
            }
            return null
        }


    /**
     * Only logs when the bitmap is not square; the bitmap is neither rejected nor changed.
     */
    fun verifySquare(bitmap: Bitmap) {
        if (bitmap.width != bitmap.height) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "thumb width not equal to height",
                null, "unknown_file", "unknown_method", 0)
        }
    }


    fun getRemoteUrl(): String? {
        return remoteUrl
    }


    fun getImgPath(): String? {
        return imgPath
    }

    fun getDefaultRes(): Int {
        return defaultRes
    }

    fun getData(): ByteArray? {
        return mData
    }

    internal fun setData(data: ByteArray?) {
        mData = data
    }

    /**
     * Encodes the bitmap as JPEG at the given quality into bos and returns the bytes.
     */
    internal fun compressBitmap(bitmap: Bitmap, quality: Int, bos: ByteArrayOutputStream): ByteArray {
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
        return bos.toByteArray()
    }

    /**
     * Decodes the default resource and encodes it at the given quality; null when either step fails.
     */
    internal fun getDataViaDefaultResourceId(appContext: Context, quality: Int): ByteArray? {
        return try {
            val bitmap = BitmapFactory.decodeResource(appContext.resources, defaultRes) ?: return null
            val outputStream = ByteArrayOutputStream()
            val data = compressBitmap(bitmap, quality, outputStream)
            outputStream.close()
            bitmap.recycle()
            data
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    /**
     * A local path wins only when both imgPath and remoteUrl are non-empty. For example, imgPath
     * "a" with an empty remoteUrl falls through to USE_DEFAULT_RES.
     */
    fun getPriority(): ThumbPriority {
        if (!TextUtils.isEmpty(imgPath) && !TextUtils.isEmpty(remoteUrl)) {
            return ThumbPriority.USE_LOCAL_PATH
        }
        if (!TextUtils.isEmpty(remoteUrl)) {
            return ThumbPriority.USE_REMOTE_URL
        }
        return ThumbPriority.USE_DEFAULT_RES
    }

    /**
     * Reports null when imgPath is null; otherwise it reports the cache copy path, which may point
     * to a missing file if the copy failed.
     */
    fun getShareLogoPath(appContext: Context, callback: ThumbCallback<String?>) {
        MainScope().launch {
            val shareLogoPath = withContext(Dispatchers.IO) {
                getImgPath()?.let { copyImageToCache(appContext, it) }
            }
            callback.onResult(shareLogoPath)
        }
    }

    /**
     * Always writes the default resource, whatever getPriority would choose, and reports null on
     * failure.
     */
    fun getThumbFilePath(appContext: Context, callback: ThumbCallback<String?>) {
        MainScope().launch {
            val thumbFilePath = withContext(Dispatchers.IO) {
                writeResourceToFile(appContext, getDefaultRes())
            }
            callback.onResult(thumbFilePath)
        }
    }

    fun getThumbBitmapViaPath(callback: ThumbCallback<Bitmap?>) {
        MainScope().launch {
            // When priority is not USE_LOCAL_PATH the callback is never invoked, so a caller
            // waiting on it gets no result.
            if(getPriority() != ThumbPriority.USE_LOCAL_PATH) {
                LoggerHolder.log(1, LogTag.DEFAULT.name,
                    "you can`t load local img when priority is not USE_LOCAL_PATH",
                    null, "unknown_file", "unknown_method", 0)
                return@launch
            }
            if(TextUtils.isEmpty(getImgPath())) {
                callback.onResult(null)
                return@launch
            }
            // The path was checked non-empty just above, which the !! relies on.
            val bitmap = BitmapUtils3.decodeFileAsync(getImgPath()!!)
            bitmap?.let{
                verifySquare(it)
            }
            callback.onResult(bitmap)
        }
    }


    /**
     * Unlike getThumbBitmapViaPath, this does not check getPriority; it uses imgPath whenever it
     * is non-empty.
     */
    fun getThumbDataViaPath(maxLimit: Int, callback: ThumbCallback<ByteArray?>) {
        MainScope().launch {
            if (TextUtils.isEmpty(getImgPath())) {
                callback.onResult(null)
                return@launch
            }
            val bitmap = BitmapUtils3.decodeFileAsync(getImgPath()!!)
            if (bitmap == null) {
                callback.onResult(null)
                return@launch
            }
            val data = withContext(Dispatchers.IO) {
                val outputStream = ByteArrayOutputStream()
                val result = compressToLimit(bitmap, maxLimit, outputStream)
                outputStream.close()
                result
            }
            callback.onResult(data)
        }
    }

    /**
     * Cached bytes are delivered synchronously on the calling thread; otherwise the callback
     * arrives later on the main dispatcher.
     */
    fun getThumbData(appContext: Context, maxLimit: Int, callback: ThumbCallback<ByteArray?>) {
        val currentData = mData
        if (currentData == null) {
            MainScope().launch {
                var data: ByteArray? = null
                // Decodes the default resource and shrinks it with compressToLimit. An exception
                // leaves data null, which is then cached as null, so the next call tries again.
                withContext(Dispatchers.IO) {
                    try {
                        val outputStream = ByteArrayOutputStream()
                        val bitmap = BitmapFactory.decodeResource(appContext.resources, getDefaultRes())
                        data = compressToLimit(bitmap, maxLimit, outputStream)
                        outputStream.close()
                        bitmap.recycle()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                mData = data
                callback.onResult(data)
            }
        } else {
            callback.onResult(currentData)
        }
    }
}
