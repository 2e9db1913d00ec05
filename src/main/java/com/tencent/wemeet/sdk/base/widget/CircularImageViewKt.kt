@file:JvmName("CircularImageViewKt")

package com.tencent.wemeet.sdk.base.widget

import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.tencent.wemeet.sdk.util.BitmapUtils3
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * The decode suspends the caller. If it yields null, the view is left unchanged.
 */
suspend fun ImageView.setCircularImageFile(filePath: String, config: CircularImageConfig) {
        val bitmap = BitmapUtils3.decodeFileAsync(filePath)
        if (bitmap != null) {
            CircularImageHelper.setCircularImageBitmap(this@setCircularImageFile, bitmap, config.hasBorder)
        }
}

/**
 * This works like the file variant but takes a drawable resource. It logs only after the circular
 * bitmap has been set.
 */
suspend fun ImageView.setCircularImageResource(@DrawableRes  res:Int, hasBoarder:Boolean) {
    val bitmap = BitmapUtils3.decodeResourceAsync(resources, res)
    if (bitmap != null) {
        CircularImageHelper.setCircularImageBitmap(this@setCircularImageResource, bitmap, hasBoarder)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "imageView = $this, res = $res", null, "unknown_file", "unknown_method", 0)
    }
}


/**
 * The bitmap is set as-is, with no circular treatment.
 */
suspend fun ImageView.setImageResourceAsync(@DrawableRes res:Int) {
    val bitmap = BitmapUtils3.decodeResourceAsync(resources, res)
    if (bitmap != null) {
        setImageBitmap(bitmap)
    }
}
