/*
 * Writes the file on the IO dispatcher to keep disk work off the main thread, then switches to
 * Main to show the toast with the returned result.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.graphics.Bitmap
import android.view.View

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun InMeetingCooperationView.saveVideoBitmapSaveCoroutine(targetView: View, fileName: String, bitmap: Bitmap) {
    val showSaveResult = withContext(Dispatchers.IO) {
        saveVideoBitmapResult(targetView, fileName, bitmap)
    }

    withContext(Dispatchers.Main) {
        showSaveResultToast(showSaveResult)
    }
}
