/*
 * Implements the image picker's ImageEngine with Glide and offers plain, thumbnail, animated and
 * long-image loading into views, all through one lazily created instance. Rounded-thumbnail and
 * long-image requests decode a Bitmap and hand it to RoundedBitmapTarget or LongImageTarget, which
 * decide how it is shown.
 */
package com.tencent.wemeet.module.chat.view.util

import android.content.Context
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.engine.ImageEngine
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImageLoadingListener
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class GlideEngine private constructor() : ImageEngine {
    /**
     * 加载图片
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
                .load(url)
                .into(imageView)
    }

    /**
     * @param context   上下文
     * @param url       资源url
     * @param imageView 图片控件
     */
    override fun loadRoundedThumbnail(context: Context, url: String, imageView: ImageView) {
        // The target size is 180 by 180 and center-cropped, then scaled by 0.5, so about 90 by 90
        // pixels are decoded before RoundedBitmapTarget rounds the corners; the placeholder shows
        // until then.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .centerCrop()
                .sizeMultiplier(0.5f)
                .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(RoundedBitmapTarget(context, imageView))
    }

    /**
     * 加载动图
     */
    override fun loadGifImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).asGif().load(url).into(imageView)
    }

    /**
     * 裁剪
     */
    override fun loadThumbnail(
            context: Context,
            url: String,
            imageView: ImageView
    ) {
        // Unlike loadRoundedThumbnail, this keeps the full 200 by 200 size and square corners and
        // loads a Drawable rather than a Bitmap.
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
                .into(imageView)
    }

    override fun loadLongImage(
            context: Context,
            url: String,
            imageView: ImageView,
            longImageView: SubsamplingScaleImageView,
            listener: ImageLoadingListener?
    ) {
        // Decoding as a Bitmap lets LongImageTarget read the width and height before it chooses
        // which of the two views shows the image.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(
                        LongImageTarget(
                                listener,
                                longImageView,
                                imageView
                        )
                )
    }

    companion object {
        /**
         * With the private constructor this is the only instance, and SYNCHRONIZED makes
         * concurrent first calls create just one.
         */
        val instance: GlideEngine by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlideEngine() }
    }
}
