/*
 * A Glide bitmap target that wraps each delivered bitmap in a RoundedBitmapDrawable with rounded
 * corners before setting it on the ImageView.
 */
package com.tencent.wemeet.components.webview

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory
import com.bumptech.glide.request.target.BitmapImageViewTarget

class RoundedBitmapImageViewTarget(
    private val context: Context,
    private val imageView: ImageView,
) : BitmapImageViewTarget(imageView) {
    override fun setResource(resource: Bitmap?) {
        val drawable = RoundedBitmapDrawableFactory.create(context.resources, resource)
        // The corner radius is in pixels, not dp, so on denser screens the corners look smaller.
        val radius = 8F
        drawable.cornerRadius = radius
        imageView.setImageDrawable(drawable)
    }
}
