/*
 * Pure helpers for fitting an image into a target area: comparing two sides, choosing a scale type
 * and computing a fitted size.
 */
package com.tencent.wemeet.module.video.view

import android.widget.ImageView
import com.tencent.wemeet.sdk.util.Size2

internal object ScaleTypeHelper {
    fun isFirstLarger(a: Int, b: Int): Boolean = a > b

    fun scaleTypeFor(imageHorizontalLarger: Boolean, targetHorizontalLarger: Boolean): ImageView.ScaleType {
        return when {
            // Crops when image and target share the same longer side; otherwise the whole image is
            // fitted inside.
            imageHorizontalLarger != targetHorizontalLarger -> ImageView.ScaleType.CENTER_INSIDE
            else -> ImageView.ScaleType.CENTER_CROP
        }
    }

    fun fitToBounds(imageWidth: Int, imageHeight: Int, targetWidth: Int, targetHeight: Int, inSize: Size2) {
        val imgWidth = imageWidth.toFloat()
        val targetWidth = targetWidth.toFloat()
        val imgHeight = imageHeight.toFloat()
        val targetHeight = targetHeight.toFloat()
        // The larger ratio makes both sides fit: 1920x1080 into 960x960 gives scale 2, so inSize
        // becomes 960x540; a zero target side makes scale infinite and the result 0x0.
        val scale = Math.max(imgWidth / targetWidth, imgHeight / targetHeight)
        inSize.width = (imgWidth / scale).toInt()
        inSize.height = (imgHeight / scale).toInt()
    }
}
