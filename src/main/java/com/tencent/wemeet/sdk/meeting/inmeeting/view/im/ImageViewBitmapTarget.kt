/*
 * Shows a loaded bitmap in the target ImageView: the view is first resized to the image's width
 * and height, then the bitmap is set, and null results are ignored.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.im

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

class ImageViewBitmapTarget(private val imageView: ImageView) : ImageViewTarget<Bitmap>(imageView) {
    public override fun setResource(resource: Bitmap?) {
        if (resource != null) {
            ChatImageUtil.fitViewToImage(imageView, resource.width, resource.height)
            imageView.setImageBitmap(resource)
        }
    }
}
