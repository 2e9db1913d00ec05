package org.zennevex.compose.utils

import android.content.Context
import android.graphics.BitmapFactory
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.MultiFormatReader
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import java.net.URL

/**
 * Downloads the image at [url] and reads the QR code in it; null when the image can't be had or
 * holds no code. Blocking: call it off the main thread.
 */
fun decodeQrFromUrl(context: Context, url: String): String? = runCatching {
    val bytes = URL(url).openStream().use { it.readBytes() }
    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size) ?: return null
    val pixels = IntArray(bitmap.width * bitmap.height)
    bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
    val source = RGBLuminanceSource(bitmap.width, bitmap.height, pixels)
    MultiFormatReader().decode(
        BinaryBitmap(HybridBinarizer(source)),
        mapOf(DecodeHintType.TRY_HARDER to true),
    ).text
}.getOrNull()
