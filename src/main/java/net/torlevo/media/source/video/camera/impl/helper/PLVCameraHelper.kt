/*
 * Picks, from a camera's supported sizes, the one nearest a requested width and height. Both
 * extension functions turn their android.hardware.Camera or android.util.Size entries into the
 * local Size value, run findBestSize, and then map the chosen value back to the original entry by
 * its index.
 */
package net.torlevo.media.source.video.camera.impl.helper

import android.hardware.Camera
import android.os.Build
import androidx.annotation.RequiresApi
import kotlin.math.abs

object PLVCameraHelper {

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun Array<android.util.Size>.findBestSizeFor(width: Int, height: Int): android.util.Size {
        val sizes = map { Size(it.width, it.height) }
        // indexOf uses data-class equality, so the first entry with the chosen dimensions is
        // returned.
        return this[sizes.indexOf(findBestSize(Size(width, height), sizes))]
    }

    fun List<Camera.Size>.findBestSizeFor(width: Int, height: Int): Camera.Size {
        val sizes = map { Size(it.width, it.height) }
        return this[sizes.indexOf(findBestSize(Size(width, height), sizes))]
    }

    data class Size(
        val width: Int,
        val height: Int
    )

    // Prefers the size with the same aspect ratio and the closest height;
    // falls back to the closest height of any ratio.
    fun findBestSize(preferSize: Size, supportSizes: List<Size>): Size {
        val preferRatio = preferSize.width.toFloat() / preferSize.height.toFloat()
        var bestSize: Size? = null
        var bestHeight = Float.MAX_VALUE

        for (size in supportSizes) {
            val ratio = size.width.toFloat() / size.height.toFloat()
            if (abs(ratio - preferRatio) > 0.01) {
                continue
            }
            // Strict less-than keeps the earliest of equally close sizes. For example, if 1280x720
            // is wanted and only 1920x1080 and 640x480 are offered, 640x480 fails the ratio check
            // and 1920x1080 wins.
            if (abs(size.height - preferSize.height) < bestHeight) {
                bestSize = size
                bestHeight = abs(size.height - preferSize.height).toFloat()
            }
        }
        if (bestSize == null) {
            var minDiff = Float.MAX_VALUE
            for (size in supportSizes) {
                val diff = abs(size.height - preferSize.height)
                if (diff < minDiff) {
                    minDiff = diff.toFloat()
                    bestSize = size
                }
            }
        }
        /**
         * This can be null only when supportSizes is empty.
         */
        return bestSize ?: throw NullPointerException()
    }

}
