/*
 * Implements the image picker's ImageEngine with Glide. Each method starts a new request through
 * Glide.with(context) and delivers the result into the given view or a custom target. Thumbnails
 * use fixed decode sizes and a shared placeholder drawable. Long images go through
 * LongImageViewTarget, which chooses between a subsampling view and a plain ImageView.
 */
package com.tencent.wemeet.components.webview

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.engine.ImageEngine
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImageLoadingListener

/**
 * Glide引擎实现
 */
class WebviewGlideEngine internal constructor() : ImageEngine {
    
    /**
     * INSTANCE is created on first access under a lock, so concurrent first calls share one
     * engine.
     */
    companion object {
        /**
         * 获取单例实例
         */
        val INSTANCE: WebviewGlideEngine by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { WebviewGlideEngine() }
    }
    
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .into(imageView)
    }

    /**
     * Requests 180×180, and sizeMultiplier 0.5 halves that, so the bitmap is about 90×90 before
     * centre-cropping and the rounded target.
     */
    override fun loadRoundedThumbnail(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .override(180, 180)
            .centerCrop()
            .sizeMultiplier(0.5f)
            .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
            .into(RoundedBitmapImageViewTarget(context, imageView))
    }

    /**
     * asGif requests a GifDrawable, so the view receives an animatable drawable rather than a
     * static bitmap.
     */
    override fun loadGifImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .asGif()
            .load(url)
            .into(imageView)
    }

    /**
     * Decodes at 200×200, centre-cropped, with the placeholder shown until loading completes; no
     * multiplier or rounding applies.
     */
    override fun loadThumbnail(context: Context, url: String, imageView: ImageView) {
        Glide.with(context)
            .load(url)
            .override(200, 200)
            .centerCrop()
            .apply(RequestOptions().placeholder(R.drawable.picture_image_placeholder))
            .into(imageView)
    }

    /**
     * asBitmap is needed because LongImageViewTarget is typed on Bitmap and reads its width and
     * height to choose a view.
     */
    override fun loadLongImage(context: Context, url: String, imageView: ImageView, longImageView: SubsamplingScaleImageView, listener: ImageLoadingListener?) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .into(LongImageViewTarget(listener, longImageView, imageView))
    }
}
