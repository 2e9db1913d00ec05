/*
 * Decodes an image file and shows the bitmap in the first of two image views that is visible, or
 * logs the path when decoding returns null.
 */
package com.tencent.wemeet.module.chat.view.bullet

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.tencent.wemeet.sdk.util.BitmapUtils3
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal suspend fun loadEmojiImage(imagePath: String, firstImage: ImageView, secondImage: ImageView) {
    val bitmap: Bitmap? = BitmapUtils3.decodeFileAsync(imagePath)
    // A null bitmap skips the views and goes to the log branch.
    bitmap?.apply {
        // The first view wins when both are visible. When neither is visible, the bitmap is
        // dropped.
        if (firstImage.visibility == View.VISIBLE) {
            firstImage.setImageBitmap(this)
        } else if (secondImage.visibility == View.VISIBLE) {
            secondImage.setImageBitmap(this)
        }
    } ?: LoggerHolder.log(
        3,
        LogTag.DEFAULT.name,
        "bullet res image file not exist, imagePath : $imagePath",
        null,
        "unknown_file",
        "unknown_method",
        0
    )
}
