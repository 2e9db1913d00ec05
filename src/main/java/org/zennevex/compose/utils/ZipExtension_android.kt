/*
 * Shrinks a byte array toward a byte budget, either with GZIP or, when the caller flags it as an
 * image, by re-encoding it as JPEG. compressToSize only picks the path. The image path first steps
 * the JPEG quality down, then scales the bitmap down at a fixed quality of 80. It returns the
 * first result that fits the budget. If nothing fits, it returns the last attempt, or the input
 * when that attempt is empty.
 */
package org.zennevex.compose.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPOutputStream

/**
 * The flag alone decides the path; the bytes are not inspected. Data that is not an image but is
 * sent here with isImage true fails to decode, and compressImage then returns it unchanged.
 */
fun ByteArray.compressToSize(targetSize: Long, isImage: Boolean): ByteArray {
    return if (isImage) {
        compressImage(this, targetSize)
    } else {
        gzipCompress(this, targetSize)
    }
}

/**
 * GZIP压缩
 */
fun gzipCompress(data: ByteArray, targetSize: Long): ByteArray {
    // Starting from the input makes the first lastSize equal the uncompressed size. If GZIP does
    // not shrink the data, the loop ends after one pass and still returns the GZIP bytes.
    var output = data

    do {
        // The loop always compresses the original data, so every pass gives the same bytes; it
        // stops once a pass no longer shrinks the previous result.
        val lastSize = output.size
        output = ByteArrayOutputStream().use { baos ->
            GZIPOutputStream(baos).use { gzip ->
                gzip.write(data)
            }
            baos.toByteArray()
        }
    } while (output.size > targetSize && output.size < lastSize)

    return output
}

/**
 * 压缩图片到目标大小
 */
fun compressImage(data: ByteArray, targetSize: Long): ByteArray {
    // Decoding comes before the size check, so undecodable input is returned as is, whatever its
    // size.
    val bitmap = BitmapFactory.decodeByteArray(data, 0, data.size) ?: run {
        println("Warning: BitmapFactory.decodeByteArray failed, returning original data")
        return data
    }

    // 如果原图已经小于目标大小，直接返回
    if (data.size <= targetSize) {
        return data
    }

    var output = ByteArray(0)

    // 尝试通过质量压缩到目标大小
    for (quality in 100 downTo 10 step 5) {
        output = ByteArrayOutputStream().use { baos ->
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)
                baos.toByteArray()
            } catch (e: Exception) {
                e.printStackTrace()
                // This return leaves compressImage itself, not just the lambda, and hands back the
                // original bytes.
                return data
            }
        }

        if (output.size <= targetSize) {
            println("Compressed to quality $quality, size: ${output.size}")
            return output
        }
    }

    // 如果质量压缩不够，尝试缩小图片尺寸
    println("Quality compression failed, trying to scale image. Original size: ${bitmap.width}x${bitmap.height}")

    // Shrinks both sides by the same factor, starting at 0.8 and dropping 0.1 per pass while above
    // 0.3. For example, 1000x800 becomes 800x640 on the first pass.
    var scale = 0.8f
    while (scale > 0.3f) {
        val newWidth = (bitmap.width * scale).toInt()
        val newHeight = (bitmap.height * scale).toInt()

        // Guards against very small bitmaps whose scaled sides truncate to zero.
        if (newWidth <= 0 || newHeight <= 0) break

        try {
            val scaledBitmap = Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true)
            output = ByteArrayOutputStream().use { baos ->
                scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
                baos.toByteArray()
            }

            if (output.size <= targetSize) {
                println("Scaled to ${newWidth}x${newHeight} (${(scale*100).toInt()}%), size: ${output.size}")
                scaledBitmap.recycle()
                return output
            }

            // Each scaled bitmap is freed after one encode, whether or not its result was kept.
            scaledBitmap.recycle()
            scale -= 0.1f
        } catch (e: Exception) {
            e.printStackTrace()
            // On failure, output keeps the last encoding that succeeded.
            break
        }
    }

    // 如果都无法压缩到目标大小，返回最后一次压缩的结果（为空时返回原数据）
    println("Unable to compress to target size $targetSize, final size: ${output.size}")
    return output.takeIf { it.isNotEmpty() } ?: data
}
