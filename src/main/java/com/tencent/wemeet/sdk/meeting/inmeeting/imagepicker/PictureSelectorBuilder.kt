package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.webkit.MimeTypeMap
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.config.PictureMimeType
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.engine.ImageEngine
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.engine.ImagePathResolver
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.entity.LocalMedia
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImagePickerListener
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicInteger

/**
 * Set-up of one pick (gallery or camera), started by [forResult]. The pick goes through the
 * system's document picker / camera app; each picked item is copied into the app's cache
 * (imagepicker/) and returned as a [LocalMedia]. Images larger than [smallSize] MB are also
 * compressed to JPEG into [compressSavePath] when that is set.
 */
class PictureSelectorBuilder internal constructor(
    private val activity: Activity,
    private val mimeType: Int,
    private val camera: Boolean
) {
    private var maxSelectNum = 1
    private var cameraInGallery = false
    private var compressSavePath: String? = null
    private var compressAboveMb = 0f
    private var minSelectNum = 0
    private var maxFileSizeMb = 0f
    private var pathResolver: ImagePathResolver? = null
    private var imageEngine: ImageEngine? = null
    private var themeStyle = 0
    private var customCamera = false

    /** The loader and theme of the picker's own screens, and whether it takes photos itself; kept for them (the system picker used here shows none). */
    fun setEngine(engine: ImageEngine): PictureSelectorBuilder = apply { imageEngine = engine }

    fun setThemeStyle(style: Int): PictureSelectorBuilder = apply { themeStyle = style }

    fun useCustomCamera(enabled: Boolean): PictureSelectorBuilder = apply { customCamera = enabled }

    /** Fewer picked items than this count as a cancel. */
    fun setMinSelectCount(count: Int): PictureSelectorBuilder = apply { minSelectNum = count }

    /** Picked files above this size (MB) are left out; 0: no limit. */
    fun setMaxFileSize(sizeMb: Float): PictureSelectorBuilder = apply { maxFileSizeMb = sizeMb }

    /** Gives the local file of a picked item (instead of copying it), e.g. through an image cache. */
    fun setCacheEngine(resolver: ImagePathResolver): PictureSelectorBuilder = apply { pathResolver = resolver }

    /** How many items the gallery returns at most. */
    fun maxSelectNum(count: Int): PictureSelectorBuilder {
        maxSelectNum = count
        return this
    }

    /** Whether the gallery also offers taking a new photo. */
    fun isCamera(enabled: Boolean): PictureSelectorBuilder {
        cameraInGallery = enabled
        return this
    }

    /** Folder for compressed copies; null or empty: no compression. */
    fun compressSavePath(path: String?): PictureSelectorBuilder {
        compressSavePath = path
        return this
    }

    /** Images above this size (MB) are compressed; 0 compresses every image. */
    fun smallSize(sizeMb: Float): PictureSelectorBuilder {
        compressAboveMb = sizeMb
        return this
    }

    /** Runs the pick; the result (or a cancel) goes to onPicked on the main thread. */
    fun forResult(onPicked: (List<LocalMedia>) -> Unit) {
        forResult(object : ImagePickerListener {
            override fun onImagesPicked(resultList: List<LocalMedia>) = onPicked(resultList)

            override fun onCancel() {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "image pick cancelled", null, "unknown_file", "unknown_method", 0)
            }
        })
    }

    /** Runs the pick; listener gets the picked items (on the main thread) or onCancel. */
    fun forResult(listener: ImagePickerListener) {
        val owner = activity as? ComponentActivity
        if (owner == null || activity.isFinishing) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "image picker needs a running ComponentActivity", null, "unknown_file", "unknown_method", 0)
            listener.onCancel()
            return
        }
        val captureUri = if (camera || cameraInGallery) newCaptureUri() else null
        val intent = if (camera) captureIntent(captureUri) else galleryIntent(captureUri)
        var launcher: ActivityResultLauncher<Intent>? = null
        launcher = owner.activityResultRegistry.register(
            "imagepicker_" + requestKeys.incrementAndGet(),
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            launcher?.unregister()
            if (result.resultCode != Activity.RESULT_OK) {
                captureUri?.let { deleteQuietly(it) }
                listener.onCancel()
                return@register
            }
            val data = result.data
            val appContext = activity.applicationContext
            io.execute {
                val picked = collect(appContext, data, captureUri)
                mainHandler.post { if (picked.size < minSelectNum) listener.onCancel() else listener.onImagesPicked(picked) }
            }
        }
        try {
            launcher.launch(intent)
        } catch (e: ActivityNotFoundException) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "no app to pick images: $e", null, "unknown_file", "unknown_method", 0)
            launcher.unregister()
            captureUri?.let { deleteQuietly(it) }
            listener.onCancel()
        }
    }

    private fun captureIntent(output: Uri?): Intent {
        val action = if (mimeType == PictureMimeType.ofVideo()) MediaStore.ACTION_VIDEO_CAPTURE else MediaStore.ACTION_IMAGE_CAPTURE
        return Intent(action).apply {
            if (output != null && action == MediaStore.ACTION_IMAGE_CAPTURE) {
                putExtra(MediaStore.EXTRA_OUTPUT, output)
                addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
            }
        }
    }

    private fun galleryIntent(captureUri: Uri?): Intent {
        val types = PictureMimeType.intentTypes(mimeType)
        val pick = Intent(Intent.ACTION_GET_CONTENT).apply {
            addCategory(Intent.CATEGORY_OPENABLE)
            type = if (types.size == 1) types[0] else "*/*"
            if (types.size > 1) {
                putExtra(Intent.EXTRA_MIME_TYPES, types)
            }
            putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum > 1)
        }
        if (!cameraInGallery) return pick
        return Intent.createChooser(pick, null).apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, arrayOf(captureIntent(captureUri)))
        }
    }

    /** A new album entry for the camera to write into; null when the album cannot be written. */
    private fun newCaptureUri(): Uri? {
        if (mimeType == PictureMimeType.ofVideo()) return null
        val values = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
        }
        return try {
            activity.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "camera output not created: $e", null, "unknown_file", "unknown_method", 0)
            null
        }
    }

    private fun deleteQuietly(uri: Uri) {
        try {
            activity.contentResolver.delete(uri, null, null)
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "camera output not deleted: $e", null, "unknown_file", "unknown_method", 0)
        }
    }

    private fun collect(context: Context, data: Intent?, captureUri: Uri?): List<LocalMedia> {
        val uris = ArrayList<Uri>()
        val clip = data?.clipData
        if (clip != null) {
            for (i in 0 until clip.itemCount) {
                clip.getItemAt(i).uri?.let { uris.add(it) }
            }
        } else {
            data?.data?.let { uris.add(it) }
        }
        val result = ArrayList<LocalMedia>()
        if (uris.isEmpty()) {
            // a camera result: the photo is in the capture entry, or (no entry) a thumbnail in the extras
            if (captureUri != null) {
                copyToCache(context, captureUri)?.let { result.add(it) }
            } else {
                @Suppress("DEPRECATION")
                val thumbnail = data?.extras?.get("data") as? Bitmap
                thumbnail?.let { saveBitmap(context, it) }?.let { result.add(it) }
            }
        } else {
            captureUri?.let { deleteQuietly(it) }
            uris.take(maxOf(maxSelectNum, 1)).forEach { uri -> copyToCache(context, uri)?.let { result.add(it) } }
        }
        if (maxFileSizeMb > 0) result.removeAll { it.size > maxFileSizeMb * 1024 * 1024 }
        result.forEach { compressIfNeeded(it) }
        return result
    }

    private fun cacheDir(context: Context): File = File(context.cacheDir, "imagepicker").apply { mkdirs() }

    private fun copyToCache(context: Context, uri: Uri): LocalMedia? {
        return try {
            val resolver = context.contentResolver
            val type = resolver.getType(uri) ?: "image/jpeg"
            val cached = pathResolver?.resolvePath(context, uri.toString()).orEmpty()
            if (cached.isNotEmpty()) return LocalMedia(cached, type, File(cached).length()).apply { androidQToPath = cached }
            val extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type) ?: "jpg"
            val target = File(cacheDir(context), "pick_" + System.nanoTime() + "." + extension)
            val input = resolver.openInputStream(uri) ?: return null
            input.use { src -> FileOutputStream(target).use { src.copyTo(it) } }
            LocalMedia(target.absolutePath, type, target.length()).apply { androidQToPath = target.absolutePath }
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "picked item not read: $uri, $e", null, "unknown_file", "unknown_method", 0)
            null
        }
    }

    private fun saveBitmap(context: Context, bitmap: Bitmap): LocalMedia? {
        return try {
            val target = File(cacheDir(context), "capture_" + System.nanoTime() + ".jpg")
            FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            LocalMedia(target.absolutePath, "image/jpeg", target.length()).apply { androidQToPath = target.absolutePath }
        } catch (e: Exception) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "captured photo not saved: $e", null, "unknown_file", "unknown_method", 0)
            null
        }
    }

    private fun compressIfNeeded(media: LocalMedia) {
        val dir = compressSavePath
        if (dir.isNullOrEmpty() || !PictureMimeType.isImage(media.mimeType) || media.mimeType.contains("gif")) return
        if (media.size <= compressAboveMb * 1024 * 1024) return
        compress(media, File(dir))
    }

    companion object {
        private val requestKeys = AtomicInteger()
        private val io = Executors.newSingleThreadExecutor()
        private val mainHandler = Handler(Looper.getMainLooper())

        /** Longest side of a compressed image, in pixels. */
        private const val MAX_SIDE = 2560

        /**
         * Writes a JPEG copy of media's image into dir, scaled down so its longest side is at most
         * 2560 px, and records it as media's compressPath. Returns whether it was written.
         */
        fun compress(media: LocalMedia, dir: File): Boolean {
            return try {
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                BitmapFactory.decodeFile(media.path, bounds)
                var sample = 1
                while (maxOf(bounds.outWidth, bounds.outHeight) / sample > MAX_SIDE) {
                    sample *= 2
                }
                val bitmap = BitmapFactory.decodeFile(media.path, BitmapFactory.Options().apply { inSampleSize = sample })
                    ?: return false
                dir.mkdirs()
                val target = File(dir, "compress_" + System.nanoTime() + ".jpg")
                FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
                bitmap.recycle()
                media.compressPath = target.absolutePath
                media.isCompressed = true
                true
            } catch (e: Exception) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "compress failed: ${media.path}, $e", null, "unknown_file", "unknown_method", 0)
                false
            }
        }
    }
}
