/*
 * Glide target that waits for a bitmap and then shows it either in a zoomable
 * SubsamplingScaleImageView or in a plain ImageView, telling the optional listener when loading
 * starts and ends. The listener's loading indicator is shown in onLoadStarted and hidden in both
 * onLoadFailed and setResource, so it is cleared on either outcome.
 */
package com.tencent.wemeet.module.chat.view.util

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.request.target.ImageViewTarget
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.listener.ImageLoadingListener
import com.tencent.wemeet.sdk.meeting.inmeeting.imagepicker.utils.MediaUtils
import com.davemorrissey.labs.subscaleview.ImageViewState
import com.davemorrissey.labs.subscaleview.ImageSource
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView

class LongImageTarget(
        private val listener: ImageLoadingListener?,
        private val longImageView: SubsamplingScaleImageView,
        private val imageView: ImageView
) :
        ImageViewTarget<Bitmap?>(imageView) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        listener?.onHideLoading()
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        listener?.onShowLoading()
    }

    public override fun setResource(resource: Bitmap?) {
        // Hiding happens before the null check, so a null bitmap still clears the loading state
        // and leaves both views as they were.
        listener?.onHideLoading()
        if (resource != null) {
            val isLongImg = MediaUtils.isLongImage(
                    resource.width,
                    resource.height
            )
            // Exactly one of the two views becomes visible, chosen by MediaUtils.isLongImage from
            // the bitmap's width and height.
            longImageView.visibility =
                    if (isLongImg) View.VISIBLE else View.GONE
            imageView.visibility = if (isLongImg) View.GONE else View.VISIBLE
            if (isLongImg) {
                longImageView.setQuickScaleEnabled(true)
                longImageView.setZoomEnabled(true)
                longImageView.setPanEnabled(true)
                longImageView.setDoubleTapZoomDuration(100)
                longImageView.setMinimumScaleType(2)
                longImageView.setDoubleTapZoomDpi(2)
                longImageView.setImage(
                        ImageSource.bitmap(resource),
                        ImageViewState(0f, PointF(0f, 0f), 0)
                )
            } else {
                // A short image bypasses the zoom view entirely and is set directly on the plain
                // ImageView.
                imageView.setImageBitmap(resource)
            }
        }
    }
}
