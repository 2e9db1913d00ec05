/*
 * Glide target that feeds a loaded cover bitmap into the player view: on failure it reports false
 * to the control listener; on success it logs the size, sets the player's ratio to width over
 * height, reports true and shows the bitmap in warmUpImage. A null resource does nothing.
 */
package com.tencent.wemeet.module.warmupmedia.view

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.request.target.ImageViewTarget
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class WarmUpCoverTarget(private val playerView: WarmUpTXVodPlayerView, view: AppCompatImageView) :
    ImageViewTarget<Bitmap>(view) {

    override fun onLoadFailed(errorDrawable: Drawable?) {
        super.onLoadFailed(errorDrawable)
        playerView.controlListener?.onCoverLoaded(false)

    }

    public override fun setResource(resource: Bitmap?) {
        resource?.let {
            LoggerHolder.log(
                6,
                LogTag.DEFAULT.name,
                "resource:width=${resource.width} height=${resource.height}",
                null,
                "unknown_file",
                "unknown_method",
                0
            )
            // For example, a 1920×1080 bitmap gives a ratio of about 1.78.
            playerView.setRatio(it.width * 1.0f / it.height)
            playerView.controlListener?.onCoverLoaded(true)
            playerView.binding.warmUpImage.setImageBitmap(resource)
        }

    }
}
