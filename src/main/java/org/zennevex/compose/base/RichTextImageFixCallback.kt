/*
 * Adapts images in rich text to a Compose layout. Sizes reported by the rich-text loader are
 * scaled by display density and clamped to the width of the enclosing BoxWithConstraints. A
 * download icon shows while an image loads, and each image source is passed through
 * convertImageSrc when its holder is initialised.
 */
package org.zennevex.compose.base

import android.content.Context
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.ui.unit.Density
import com.zzhoujay.richtext.ImageHolder
import com.zzhoujay.richtext.callback.ImageFixCallback

internal class RichTextImageFixCallback(
    private val context: Context,
    private val density: Density,
    private val scope: BoxWithConstraintsScope,
) : ImageFixCallback {

    // Scales the image by the screen density and shrinks it to the available width, keeping its aspect ratio.
    override fun onSizeReady(holder: ImageHolder?, imageWidth: Int, imageHeight: Int, sizeHolder: ImageHolder.SizeHolder?) {
        holder?.run {
            if (sizeHolder != null) {
                // The factor is 80% of the display density, never below 1, so on a 2.0-density
                // screen a requested width of 100 becomes 160.
                val emUnit = (context.resources.displayMetrics.density * 0.8f).coerceAtLeast(1f)
                val availableWidth: Int = with(density) { scope.maxWidth.roundToPx() }
                val emWidth = ((sizeHolder.width.toFloat()) * emUnit).toInt()
                val emHeight = ((sizeHolder.height.toFloat()) * emUnit).toInt()
                // The image shrinks only when the available width is known (at least 1) and
                // narrower than the scaled image. For example, 160x80 in 120 px gives 120x60, via
                // 80*120/160. A width of zero keeps the scaled size.
                if (availableWidth in 1..<emWidth) {
                    val suitableHeight = emHeight * availableWidth / emWidth
                    width = availableWidth
                    height = suitableHeight
                } else {
                    width = emWidth
                    height = emHeight
                }
            }
        }
    }

    override fun onLoading(holder: ImageHolder?) {
        holder?.placeHolder = context.resources.getDrawable(android.R.drawable.stat_sys_download, null)
    }

    override fun onFailure(holder: ImageHolder?, exception: Exception?) {
    }

    override fun onImageReady(holder: ImageHolder?, imageWidth: Int, imageHeight: Int) {
    }

    override fun onInit(holder: ImageHolder?) {
        holder?.run {
            source = convertImageSrc(source)
        }
    }
}
