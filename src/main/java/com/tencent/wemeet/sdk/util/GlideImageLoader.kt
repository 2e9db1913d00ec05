/*
 * Implements ImageLoader3 with Glide: each call starts a request from the context and URL and
 * delivers the result into the ImageView held by ImageViewTarget2. Bitmap requests go through
 * BooleanImageTarget or WidgetImageTarget, so results are drawn by the circular-image helpers. The
 * remaining requests use Glide's own drawable or GIF loading.
 */
package com.tencent.wemeet.sdk.util

import android.content.Context
import com.bumptech.glide.Glide
import com.tencent.wemeet.sdk.base.widget.CircularImageConfig

object GlideImageLoader : ImageLoader3 {

    private fun loadBitmap(context: Context, url: String, view: ImageViewTarget2, cacheBitmap: Boolean, animate: Boolean) {
        // A true cacheBitmap makes Glide skip its memory cache. The animate argument, fed from
        // isCircular, becomes BooleanImageTarget's circular flag.
        Glide.with(context).asBitmap().load(url).skipMemoryCache(cacheBitmap)
                .placeholder(view.placeHolder).into(BooleanImageTarget(animate, view.imageView))
    }

    fun loadWithPlaceholder(context: Context, url: String, view: ImageViewTarget2) {
        Glide.with(context).load(url).placeholder(view.placeHolder).into(view.imageView)
    }

    override fun loadImage(context: Context, url: String, view: ImageViewTarget2, asBitmap: Boolean, cacheBitmap: Boolean,
                           isCircular: Boolean) {
        if (asBitmap) {
            loadBitmap(context, url, view, cacheBitmap, isCircular)
        } else {
            Glide.with(context).load(url).into(view.imageView)
        }
    }

    override fun loadImage(context: Context, url: String, view: ImageViewTarget2, asBitmap: Boolean, cacheBitmap: Boolean,
                           displayOptions: CircularImageConfig) {
        Glide.with(context).asBitmap().load(url).skipMemoryCache(cacheBitmap)
                .placeholder(view.placeHolder).into(WidgetImageTarget(displayOptions, view.imageView))
    }

    override fun loadImage(context: Context, url: String, view: ImageViewTarget2) {
        Glide.with(context).asGif().load(url).into(view.imageView)
    }
}
