package com.syvonix.lib.applet.modules.barcode

import android.app.Activity
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Handler
import com.google.zxing.RGBLuminanceSource
import com.journeyapps.barcodescanner.Decoder

/**
 * Reads a code from a picked image on a worker thread and tells [handler]: 1004 with the
 * Result, or 1003 when the image can't be read or holds no code.
 */
class ImageDecodeTask(
    private val activity: Activity,
    private val uri: Uri?,
    private val decoder: Decoder,
    private val handler: Handler
) {

    fun decode() {
        Thread {
            val result = runCatching {
                val resolver = activity.contentResolver
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                resolver.openInputStream(uri!!)!!.use { BitmapFactory.decodeStream(it, null, bounds) }
                // Large photos are read at most about 1024px on their longer side.
                var sample = 1
                while (maxOf(bounds.outWidth, bounds.outHeight) / sample > 1024) sample *= 2
                val options = BitmapFactory.Options().apply { inSampleSize = sample }
                val bitmap = resolver.openInputStream(uri)!!.use { BitmapFactory.decodeStream(it, null, options) }!!
                val pixels = IntArray(bitmap.width * bitmap.height)
                bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
                decoder.decode(RGBLuminanceSource(bitmap.width, bitmap.height, pixels))
            }.getOrNull()
            if (result != null) handler.obtainMessage(1004, result).sendToTarget()
            else handler.sendEmptyMessage(1003)
        }.start()
    }
}
