/*
 * Glide target that makes its ImageView visible on every resource call and draws a delivered
 * bitmap through setCircularImageBitmap with the circular flag. A null resource leaves the image
 * unchanged.
 */
package com.tencent.wemeet.sdk.util

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget
import com.tencent.wemeet.sdk.base.widget.setCircularImageBitmap

internal class BooleanImageTarget constructor(
        private val circular: Boolean,
        view: ImageView
) : ImageViewTarget<Bitmap>(view) {
    override fun setResource(resource: Bitmap?) {
        view.visibility = View.VISIBLE
        resource?.let {
            view.setCircularImageBitmap(it, circular)
        }
    }
}
