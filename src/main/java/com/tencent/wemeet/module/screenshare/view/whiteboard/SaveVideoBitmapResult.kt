/*
 * Crops the bitmap to the target view's rectangle and saves it to the media store under
 * Pictures/<package name>, returning whether the save succeeded.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.graphics.Bitmap
import android.os.Environment
import android.view.View

import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.util.BitmapFileUtil

import java.io.File

internal fun InMeetingCooperationView.saveVideoBitmapResult(
    targetView: View,
    fileName: String,
    bitmap: Bitmap
): Boolean {
    // x and y are the view's left and top plus translation, truncated to Int. createBitmap throws
    // if this rectangle reaches past the bitmap's edges.
    val croppedBitmap = Bitmap.createBitmap(
        bitmap,
        targetView.x.toInt(),
        targetView.y.toInt(),
        targetView.width,
        targetView.height,
    )
    val directory = "${Environment.DIRECTORY_PICTURES}${File.separator}${context.packageName}"
    return BitmapFileUtil.saveImageToMediaStore(AppContextHolder.instance.getAppContext(), croppedBitmap, directory, fileName)
}
