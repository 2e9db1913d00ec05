/*
 * Glide bitmap target that shows each loaded bitmap with rounded corners instead of setting it
 * directly.
 */
package com.tencent.wemeet.module.chat.view.util

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory

import com.bumptech.glide.request.target.BitmapImageViewTarget

class RoundedBitmapTarget(private val context: Context, private val imageView: ImageView) :
        BitmapImageViewTarget(imageView) {
    public override fun setResource(resource: Bitmap?) {
        //创建圆角位图对象并设置圆角
        val bitmapDrawable =
                RoundedBitmapDrawableFactory.create(context.resources, resource)
        // The radius is in pixels, so the corners look smaller on denser screens.
        bitmapDrawable.cornerRadius = 8f
        imageView.setImageDrawable(bitmapDrawable)
    }
}
