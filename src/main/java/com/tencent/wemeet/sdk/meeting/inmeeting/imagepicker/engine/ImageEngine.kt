package com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.engine

import android.content.Context
import android.widget.ImageView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImageLoadingListener

/** How the picker's screens load the images they show (grid thumbnails, preview, long images). */
interface ImageEngine {
    fun loadImage(context: Context, url: String, imageView: ImageView)

    fun loadRoundedThumbnail(context: Context, url: String, imageView: ImageView)

    fun loadGifImage(context: Context, url: String, imageView: ImageView)

    fun loadThumbnail(context: Context, url: String, imageView: ImageView)

    /** Shows url in longImageView when it is a long image, else in imageView. */
    fun loadLongImage(
        context: Context,
        url: String,
        imageView: ImageView,
        longImageView: SubsamplingScaleImageView,
        listener: ImageLoadingListener?
    )
}
