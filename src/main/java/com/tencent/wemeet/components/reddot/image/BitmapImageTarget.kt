/*
 * Glide bitmap target that sizes the ImageView from the decoded bitmap's width and height via
 * ImageLoader2.setViewSize, then shows it; a null bitmap changes nothing.
 */
package com.tencent.wemeet.components.reddot.image

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

class BitmapImageTarget(private val imageView: ImageView) : ImageViewTarget<Bitmap>(imageView) {
    public override fun setResource(resource: Bitmap?) {
        resource?.let {
            ImageLoader2.setViewSize(imageView, it.width, it.height)
            imageView.setImageBitmap(resource)
        }
    }
}
