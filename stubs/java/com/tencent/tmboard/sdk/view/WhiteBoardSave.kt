// Stand-in for the whiteboard SDK's save helpers and input filter (the SDK is not served by the
// registries): what WhiteBoardView uses to write board bitmaps as PNG files and to pass typed text.
package com.tencent.tmboard.sdk.view

import android.graphics.Bitmap
import android.text.InputFilter
import android.text.Spanned
import android.view.View
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

interface SaveCallback {
    fun onSaveResult(isSaved: Boolean)
}

/** Leaves typed text as it is. */
object NoopInputFilter : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? = null
}

private fun writePng(bitmap: Bitmap, file: File): Boolean = try {
    file.parentFile?.mkdirs()
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
} catch (e: Exception) {
    false
} finally {
    bitmap.recycle()
}

/** Writes the current tab's bitmap to [path] (a directory) and reports the result on [saveCallback]. */
class SaveBitmapRunnable(
    private val bitmap: Bitmap,
    private val view: View,
    private val saveCallback: SaveCallback,
    private val path: String
) : Runnable {
    override fun run() {
        saveCallback.onSaveResult(writePng(bitmap, File(path, "whiteboard_${System.currentTimeMillis()}.png")))
    }
}

/**
 * Writes one tab's bitmap to [path] (a directory). Only the runnable of the last tab finds the
 * callback in [callback] and reports the result.
 */
class SaveTabBitmapRunnable(
    private val bitmap: Bitmap,
    private val callback: Ref.ObjectRef<SaveCallback?>,
    private val position: Int,
    private val view: View,
    private val saveCallback: SaveCallback,
    private val path: String
) : Runnable {
    override fun run() {
        val saved = writePng(bitmap, File(path, "whiteboard_tab_$position.png"))
        if (callback.element === saveCallback) {
            saveCallback.onSaveResult(saved)
        }
    }
}
