/*
 * Glide listener that updates a chat message image when its load ends. On failure it sets
 * clickAction to 2, calls updateProgress(false), shows a refresh thumbnail at placeholder size,
 * and returns true so Glide skips its own failure handling on the target. On success it sets
 * clickAction to 1, calls updateProgress(false), and fits the view to the given non-zero
 * dimensions.
 */
package com.tencent.wemeet.module.chat.view.main

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ChatImageUtil

class ImageLoadListener(
    private val image: ChatMessageImage, private val imageWidth: Int, private val imageHeight: Int
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        image.clickAction = 2
        image.updateProgress(false)
        image.binding.msgImageContent.setImageResource(R.drawable.wm_ic_thumb_refresh)
        ChatImageUtil.applyPlaceholderSize(image.binding.msgImageContent)
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        image.clickAction = 1
        image.updateProgress(false)
        if (imageWidth != 0 && imageHeight != 0)
            ChatImageUtil.fitViewToImage(
                image.binding.msgImageContent,
                imageWidth,
                imageHeight
            )
        // Returning false lets Glide put the drawable on the target itself.
        return false
    }
}
