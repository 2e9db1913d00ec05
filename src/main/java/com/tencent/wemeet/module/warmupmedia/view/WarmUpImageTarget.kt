/*
 * Glide target that shows a loaded bitmap in the warm-up image view and reports load success or
 * failure through the view's data reporting listener. Landscape bitmaps also set the view's
 * orientation lock flag.
 */
package com.tencent.wemeet.module.warmupmedia.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.target.ImageViewTarget
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.visible

/**
 * 图片类型的自定义加载类
 * 处理图片加载成功和加载失败
 */
class WarmUpImageTarget (private val warmUpImageView: WarmUpImageView, view: AppCompatImageView?) : ImageViewTarget<Bitmap?>(view){
    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        // Failure is reported after the base class has handled the error drawable.
        warmUpImageView.dataReportingListener?.onLoadStateChanged(false)
    }

    public override fun setResource(resource: Bitmap?) {
        // A null bitmap returns early, so neither success nor failure is reported.
        resource?: return

        LoggerHolder.log(6, LogTag.DEFAULT.name, "resource:width=${resource.width} height=${resource.height}", null, "unknown_file", "unknown_method", 0)
        // Wider than tall, e.g. 1920x1080, sets the lock; square or portrait images clear it.
        warmUpImageView.orientationLocked = resource.width > resource.height
        if (warmUpImageView.isInlineFullScreen) {
            warmUpImageView.binding.fullScreen.visible()
        }
        warmUpImageView.dataReportingListener?.onLoadStateChanged(true)
        warmUpImageView.binding.warmUpImage.setImageBitmap(resource)

    }
}
