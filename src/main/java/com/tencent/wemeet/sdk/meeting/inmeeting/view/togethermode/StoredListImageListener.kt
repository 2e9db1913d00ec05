/*
 * Hides a together-mode list item's loading progress view as soon as its Glide image request ends,
 * whether it succeeded or failed. It works only on the holder's loadingProgress view and leaves
 * the image target alone.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.togethermode

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.tencent.wemeet.sdk.view.setVisible

class StoredListImageListener(private val holder: MeetingCustomLayoutStoredListView.TogetherItemViewHolder):
    RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        holder.itemBinding.loadingProgress.setVisible(false)
        // Returning false lets Glide still run the target's own failure handling, such as showing
        // an error drawable.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        holder.itemBinding.loadingProgress.setVisible(false)
        // Returning false lets Glide deliver the drawable to the target as usual.
        return false
    }
}
