/*
 * Glide target that hands a loaded bitmap to a card view holder instead of setting it on the
 * ImageView.
 */
package com.tencent.wemeet.sdk.giftcard

import android.graphics.Bitmap
import android.widget.ImageView
import com.bumptech.glide.request.target.ImageViewTarget

internal class CardImageTarget(
    private val holder: CapacityCardListView.CardViewHolder,
    view: ImageView
) :
    ImageViewTarget<Bitmap>(view) {
    override fun setResource(resource: Bitmap?) {
        // Null resources are ignored, so the holder keeps its last bitmap.
        resource ?: return

        holder.setBitmap(resource)
    }
}
