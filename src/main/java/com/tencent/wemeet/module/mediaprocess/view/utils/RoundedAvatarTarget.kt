/*
 * Glide target that wraps each decoded Bitmap in a RoundedBitmapDrawable with an 8-pixel corner
 * radius and sets it on the ImageView, in place of the plain bitmap display of
 * BitmapImageViewTarget.
 */
package com.tencent.wemeet.module.mediaprocess.view.utils

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget

class RoundedAvatarTarget(private val context: Context, val imageView: ImageView) : BitmapImageViewTarget(imageView) {
    override fun setResource(resource: Bitmap?) {
        val circularBitmapDrawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
        circularBitmapDrawable.cornerRadius = 8.0f
        imageView.setImageDrawable(circularBitmapDrawable)
    }
}
