/*
 * Receives a loaded GIF from Glide, sizes the image view through fitImageView from the GIF's
 * intrinsic size, and starts its playback.
 */
package com.baijiayun.liveuibase.widgets.chat

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.baijiayun.glide.load.resource.gif.GifDrawable
import com.baijiayun.glide.request.target.SimpleTarget
import com.baijiayun.glide.request.transition.Transition

/** Shows and plays a chat GIF in [imageView], sized like BitmapCropTarget's pictures. */
class GifCropTarget(private val imageView: ImageView, private val maxDp: Int, private val minDp: Int) : SimpleTarget<GifDrawable>() {
    override fun onResourceReady(resource: GifDrawable, transition: Transition<in GifDrawable>?) {
        fitImageView(imageView, resource.intrinsicWidth, resource.intrinsicHeight, maxDp, minDp)
        imageView.setImageDrawable(resource)
        // The drawable animates only once started, and this target starts it itself.
        resource.start()
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        // A null error drawable leaves the view empty.
        imageView.setImageDrawable(errorDrawable)
    }
}
