/*
 * Glide request listener for a chat image thumbnail. Either outcome hides the given layout; a
 * failure shows a damaged-image placeholder sized by ChatImageUtil, and a success fits the image
 * view to the thumbnail's stored width and height and makes a click open the preview through the
 * holder.
 */
package com.tencent.wemeet.module.chat.view.chat

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.wemeet.module.chat.R
import com.tencent.wemeet.module.chat.view.im.ImageInfo
import com.tencent.wemeet.module.chat.view.im.MaskImageView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ChatImageUtil

class ChatImageLoadListener(
    val layout: LinearLayout,
    val imageView: MaskImageView,
    val info: ImageInfo,
    val holder: ChatRecordListView.ImageHolder
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        layout.visibility = View.GONE
        imageView.setImageResource(R.drawable.wm_ic_thumb_damaged)
        ChatImageUtil.applyPlaceholderSize(imageView)
        // Returning true tells Glide the failure is handled, so the target does not receive
        // Glide's own error callback.
        return true
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        layout.visibility = View.GONE
        ChatImageUtil.fitViewToImage(imageView, info.thumbWidth, info.thumbHeight)
        imageView.setOnClickListener {
            holder.openPreview(info)
        }
        // Returning false lets Glide still deliver the drawable to the target as usual.
        return false
    }
}
