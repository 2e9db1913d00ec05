package com.baijiayun.liveuibase.widgets.chat

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.baijiayun.bjyutils.kt.dp
import com.baijiayun.glide.request.target.SimpleTarget
import com.baijiayun.glide.request.transition.Transition

/**
 * Shows a chat picture in [imageView], sized by its proportions between [minDp] and [maxDp]
 * (see ChatImageUtil.calculateImageSize).
 */
class BitmapCropTarget(private val imageView: ImageView, private val maxDp: Int, private val minDp: Int) : SimpleTarget<Bitmap>() {
    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        fitImageView(imageView, resource.width, resource.height, maxDp, minDp)
        imageView.setImageBitmap(resource)
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        imageView.setImageDrawable(errorDrawable)
    }
}

/** Gives [imageView] the size a picture of [width] x [height] is shown at in the chat. */
internal fun fitImageView(imageView: ImageView, width: Int, height: Int, maxDp: Int, minDp: Int) {
    val size = intArrayOf(width, height)
    ChatImageUtil.calculateImageSize(size, maxDp.dp, minDp.dp)
    imageView.layoutParams?.let {
        it.width = size[0]
        it.height = size[1]
        imageView.layoutParams = it
    }
}
