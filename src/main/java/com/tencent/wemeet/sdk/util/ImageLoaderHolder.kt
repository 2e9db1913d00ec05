/*
 * Wraps an ImageLoader3 and forwards every call to it; createFor picks the wrapped loader from the
 * ImageOptions case.
 */
package com.tencent.wemeet.sdk.util

class ImageLoaderHolder(private val delegate: ImageLoader3) : ImageLoader3 by delegate {

    companion object {
        fun createFor(options: ImageOptions): ImageLoader3 = when (options) {
            is ImageOptions.Primary -> ImageLoaderHolder(SimpleImageLoader)
            is ImageOptions.Secondary -> ImageLoaderHolder(GlideImageLoader)
        }

        /**
         * Mutable; starts out wrapping the Primary loader.
         */
        var defaultInstance: ImageLoader3 = createFor(ImageOptions.Primary)
    }
}
