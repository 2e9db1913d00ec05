/*
 * Implements the image picker's ImageEngine by passing each request to Glide, scoped to the given
 * context. Plain, GIF and square-thumbnail loads write straight into the ImageView. The
 * rounded-thumbnail and long-image loads decode a Bitmap and hand it to RoundedAvatarTarget or
 * LongImageTarget, which decide how it is shown. One shared instance is exposed through the
 * companion.
 */
package com.tencent.wemeet.module.mediaprocess.view.utils

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.tencent.wemeet.module.mediaprocess.R
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.engine.ImageEngine
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImageLoadingListener
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class GlideEngine private constructor () : ImageEngine {
    companion object {
        /**
         * The synchronized lazy builds the single instance on first access, even when several
         * threads ask at once; the private constructor prevents any other instance.
         */
        val instance by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { GlideEngine() }
    }

    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadRoundedThumbnail(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
            .into(RoundedAvatarTarget(context, imageView))
    }

    override fun loadGifImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).asGif().load(url).into(imageView)
    }

    override fun loadThumbnail(context: Context, url: String, imageView: ImageView) {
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
        // Decoded as a Bitmap so that LongImageTarget can read its width and height to pick a
        // view.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(LongImageTarget(listener, longImageView, imageView))
    }
}
