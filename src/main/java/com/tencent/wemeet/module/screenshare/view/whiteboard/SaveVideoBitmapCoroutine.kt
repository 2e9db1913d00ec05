/*
 * Runs the save and the toast under NonCancellable, so cancelling the calling coroutine does not
 * stop the file write or the result toast partway through.
 */
package com.tencent.wemeet.module.screenshare.view.whiteboard

import android.graphics.Bitmap
import android.view.View

import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext

internal suspend fun InMeetingCooperationView.saveVideoBitmapCoroutine(targetView: View, fileName: String, bitmap: Bitmap) {
    withContext(NonCancellable) {
        saveVideoBitmapSaveCoroutine(targetView, fileName, bitmap)
    }
}
