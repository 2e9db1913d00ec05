/*
 * Glide target that shows a decoded Bitmap in one of two views and hides the other. Images that
 * MediaUtils classifies as long go to a zoomable SubsamplingScaleImageView, and all others go to
 * the ordinary ImageView. Glide's lifecycle is forwarded to the optional listener: loading is
 * shown when the request starts, and hidden on failure or when a resource arrives.
 */
package com.tencent.wemeet.module.mediaprocess.view.utils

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
    val imageView: ImageView
) : ImageViewTarget<Bitmap>(imageView) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // A null listener only skips the notification; the superclass call above still runs.
        listener ?: return
        listener.onHideLoading()
    }

    override fun onLoadStarted(placeholder: Drawable?) {
        super.onLoadStarted(placeholder)
        listener ?: return
        listener.onShowLoading()
    }

    override fun setResource(resource: Bitmap?) {
        // Runs before the null check, so loading is hidden even for a null resource, which then
        // changes neither view.
        listener?.onHideLoading()
        resource?.let {
            // Long images are shown in the subsampling view, all others in the plain image view
            val isLongImage = MediaUtils.isLongImage(resource.width, resource.height)

            longImageView.visibility = if (isLongImage) {
                View.VISIBLE
            } else {
                View.GONE
            }
            // Exactly one of the two views ends up visible, so a later ordinary image hides a long
            // image shown earlier in the same views.
            imageView.visibility = if (isLongImage) {
                View.GONE
            } else {
                View.VISIBLE
            }

            if (isLongImage) {
                longImageView.isQuickScaleEnabled = true
                longImageView.isZoomEnabled = true
                longImageView.isPanEnabled = true
                // Double-tap zoom animates over 100 milliseconds.
                longImageView.setDoubleTapZoomDuration(100)
                longImageView.setMinimumScaleType(2)
                longImageView.setDoubleTapZoomDpi(2)
                // Passes an explicit state of scale 0, center (0, 0) and orientation 0, rather
                // than keeping any earlier view state.
                longImageView.setImage(
                    ImageSource.bitmap(
                        resource
                    ),
                    ImageViewState(0f, PointF(0f, 0f), 0)
                )
            } else {
                imageView.setImageBitmap(resource)
            }
        }
    }
}
