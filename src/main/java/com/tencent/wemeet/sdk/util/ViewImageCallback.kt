/*
 * Callback that puts a fetched bitmap into a target's image view. It drops results whose key no
 * longer matches the target's unique id, and results whose view is gone. Otherwise it cancels the
 * placeholder and draws the bitmap, circular when options are given.
 */
package com.tencent.wemeet.sdk.util

import android.graphics.Bitmap

import com.tencent.wemeet.sdk.base.widget.CircularImageConfig
import com.tencent.wemeet.sdk.base.widget.setCircularImage
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class ViewImageCallback(
    private val target: ImageViewTarget2,
    private val options: CircularImageConfig?
) : SimpleImageLoader.ImageCallback() {
    override fun onSuccess(req: SimpleImageLoader.ImageRequest, bitmap: Bitmap) {
        // Suppose a recycled view now shows id B while A's fetch finishes: key A differs from B,
        // so the bitmap is dropped. Targets without a unique id get no such check.
        if (target is UniqueImageTarget && req.key != (target as UniqueImageTarget).uniqueId) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "key not matched: req = $req, target = $target", null,
                "unknown_file", "unknown_method", 0)
            return
        }
        val imageView = target.imageViewOrNull
        if (imageView == null) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "null image view: req = $req, target = $target", null,
                "unknown_file", "unknown_method", 0)
            return
        }
        // Cancelling here keeps a still-running placeholder from replacing the bitmap afterwards.
        SimpleImageLoader.cancelPlaceholderJob(imageView)
        options?.let { oo ->
            imageView.setCircularImage(bitmap, oo)
        }?: imageView.setImageBitmap(bitmap)
    }
}
