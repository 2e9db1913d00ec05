/*
 * Glide target that shows its ImageView on every resource call and draws a delivered bitmap with
 * setCircularImage, using the CircularImageConfig given at construction. A null bitmap leaves the
 * image unchanged.
 */
package com.tencent.wemeet.sdk.util

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget
import com.tencent.wemeet.sdk.base.widget.CircularImageConfig
import com.tencent.wemeet.sdk.base.widget.setCircularImage

internal class WidgetImageTarget(
        private val displayOptions: CircularImageConfig, view: ImageView
) : ImageViewTarget<Bitmap>(view) {

    override fun setResource(resource: Bitmap?) {
        view.visibility = View.VISIBLE
        resource?.let {
            view.setCircularImage(it, displayOptions)
        }
    }
}
