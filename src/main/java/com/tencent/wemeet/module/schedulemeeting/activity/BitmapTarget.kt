/*
 * Glide image target that, once a bitmap loads, logs its size next to the size of the holder's
 * scheduleBg view and then draws the bitmap into scheduleBg.
 */
package com.tencent.wemeet.module.schedulemeeting.activity

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 底图Target
 */
class BitmapTarget(
    private val scrollListener: AfterScheduledMeetingRecycleView.PageViewHolder,
    view: ImageView?
) :
    ImageViewTarget<Bitmap>(view) {
    /**
     * A null resource returns early, so it never reaches scheduleBg; the bitmap goes to the
     * holder's scheduleBg, not necessarily the view given to the target.
     */
    public override fun setResource(resource: Bitmap?) {
        resource ?: return
        LoggerHolder.log(
            6,
            LogTag.DEFAULT.name,
            "resource:width=${resource.width} height=${resource.height} view:width=${scrollListener.binding.scheduleBg.width} height=${scrollListener.binding.scheduleBg.height}",
            null,
            "unknown_file",
            "unknown_method",
            0
        )
        scrollListener.binding.scheduleBg.setImageBitmap(resource)
    }
}
