@file:JvmName("CameraSizes")

package com.syvonix.lib.applet.camera

import android.hardware.Camera
import android.view.Display

/**
 * Choose preview sizes after rotating
 *
 * @param display for current rotation
 * @param cameraId not rotated
 * @param sizes available sizes not rotated
 * @param desiredPreviewWidth rotated
 * @param desiredPreviewHeight rotated
 * @return choose minimum optimal size larger than desired
 */
fun chooseSize(
    display: Display, cameraId: Int, sizes: List<Camera.Size>,
    desiredPreviewWidth: Int, desiredPreviewHeight: Int
): Camera.Size {
    // Sort out sizes including height and width
    val sortedSizes = sizes.sortedBy { it.width + it.height / 10 }
    // Choose rotated sizes
    val displayOrientation = computeDisplayOrientation(display, cameraId)
    // At 90 or 270 degrees the preview is shown sideways, so the desired sizes are swapped into
    // sensor orientation.
    val isRotated = displayOrientation == 90 || displayOrientation == 270
    val desiredWidth = if (isRotated) desiredPreviewHeight else desiredPreviewWidth
    val desiredHeight = if (isRotated) desiredPreviewWidth else desiredPreviewHeight
    // Sizes are sorted mainly by width, with height weighted by 1/10 as a tie breaker, so the
    // first match is the smallest that covers both sides.
    val choice = sortedSizes.firstOrNull { it.width >= desiredWidth && it.height >= desiredHeight }
    // If no size is large enough, the largest in sort order is used; an empty list throws here.
    return choice ?: sortedSizes.last()
}
