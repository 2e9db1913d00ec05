/*
 * A Glide target that receives a decoded bitmap and shows it in either a zoomable subsampling view
 * or a plain ImageView. MediaUtils decides from the bitmap's width and height whether it counts as
 * a long image. The optional listener is told when loading starts, and again when it fails or a
 * bitmap arrives, so a loading indicator can be shown and hidden.
 */
package com.tencent.wemeet.components.webview

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImageLoadingListener
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.utils.MediaUtils

/**
 * 自定义ImageViewTarget用于处理长图
 */
class LongImageViewTarget(
    private val listener: ImageLoadingListener?,
    private val longImageView: SubsamplingScaleImageView,
    private val imageView: ImageView
) : ImageViewTarget<Bitmap>(imageView) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        listener?.onHideLoading()
    }

    /**
     * Shows the loading indicator. A failure or a delivered bitmap hides it again.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        listener?.onShowLoading()
    }

    /**
     * Hides the loading indicator first, so a null resource still clears it but leaves both views
     * as they were.
     */
    override fun setResource(resource: Bitmap?) {
        listener?.onHideLoading()
        if (resource != null) {
            val eqLongImage = MediaUtils.isLongImage(
                resource.getWidth(),
                resource.getHeight()
            )
            // After a non-null bitmap arrives, exactly one of the two views is visible and the
            // other is GONE.
            longImageView.visibility = if (eqLongImage) View.VISIBLE else View.GONE
            imageView.visibility = if (!eqLongImage) View.VISIBLE else View.GONE
            if (eqLongImage) {
                longImageView.setQuickScaleEnabled(true)
                longImageView.setZoomEnabled(true)
                longImageView.setPanEnabled(true)
                longImageView.setDoubleTapZoomDuration(100)
                longImageView.setMinimumScaleType(2)
                longImageView.setDoubleTapZoomDpi(2)
                // Passing an explicit ImageViewState sets the initial scale, centre and
                // orientation rather than leaving them to the view.
                longImageView.setImage(ImageSource.bitmap(resource), ImageViewState(0f, PointF(0f, 0f), 0))
            } else {
                // Ordinary images are set directly on the ImageView, and the subsampling view is
                // not given this bitmap.
                imageView.setImageBitmap(resource)
            }
        }
    }
}
