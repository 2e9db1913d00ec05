package com.github.library.utils.common.picker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import com.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream

/**
 * Picks a picture for a screen: a tap on the given view asks for the storage permission and opens
 * the system's image chooser; the chosen picture comes back through [onActivityResult] as a file
 * in the app's cache (JPEG, at most [MAX_SIDE] pixels on its longer side).
 */
class ImagePicker {

    companion object {
        const val REQUEST_CODE = 0x1F01
        private const val MAX_SIDE = 1920
        private var cacheDir: File? = null

        /** Remembers where picked pictures are kept (the app's cache); a context or any view of one. */
        @JvmStatic
        fun init(host: Any?) {
            val context = when (host) {
                is Context -> host
                is androidx.fragment.app.Fragment -> host.context
                is View -> host.context
                else -> null
            } ?: return
            cacheDir = File(context.cacheDir, "picker").apply { mkdirs() }
        }

        private fun dirOf(context: Context): File =
            (cacheDir ?: File(context.cacheDir, "picker")).apply { mkdirs() }
    }

    /** Whether the caller wants a square crop; the chooser returns the whole picture either way. */
    var crop: Boolean = false
        private set

    fun set(activity: Activity, view: View, rxPermissions: RxPermissions, crop: Boolean) {
        this.crop = crop
        view.setOnClickListener {
            rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE).subscribe { granted ->
                if (granted) {
                    val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE)
                    activity.startActivityForResult(Intent.createChooser(intent, null), REQUEST_CODE)
                }
            }
        }
    }

    /** The chosen picture as a cache file; nothing for other requests, a cancel or an unreadable picture. */
    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?, success: (List<File>) -> Unit) {
        if (requestCode != REQUEST_CODE || resultCode != Activity.RESULT_OK) return
        val uri = data?.data ?: return
        val bitmap = try {
            activity.contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        } ?: return
        success(listOf(save(activity, bitmap)))
    }

    /** A picture file (a camera shot, say) scaled down into the cache, handed to [success]. */
    fun getTargetFile(context: Context, filePath: String, success: (File) -> Unit) {
        val bitmap = BitmapFactory.decodeFile(filePath) ?: return
        success(save(context, bitmap))
    }

    private fun save(context: Context, source: Bitmap): File {
        val longer = maxOf(source.width, source.height)
        val bitmap = if (longer > MAX_SIDE) {
            val scale = MAX_SIDE.toFloat() / longer
            Bitmap.createScaledBitmap(source, (source.width * scale).toInt(), (source.height * scale).toInt(), true)
        } else source
        val file = File(dirOf(context), "img_${System.currentTimeMillis()}.jpg")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        return file
    }
}
