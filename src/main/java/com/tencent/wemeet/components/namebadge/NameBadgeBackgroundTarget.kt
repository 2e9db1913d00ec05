/*
 * A Glide target that loads a drawable for a text view but sets the result as the background of a
 * separate NameBadgeItemView. Glide calls onResourceReady with the loaded drawable, which passes
 * it to applyBackground. A failed load only logs, and a cleared resource logs and puts the
 * placeholder back.
 */
package com.tencent.wemeet.components.namebadge

import android.graphics.drawable.Drawable
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * The request is bound to the text view passed to CustomViewTarget, while the loaded drawable goes
 * to itemView.
 */
class NameBadgeBackgroundTarget(
    private val itemView: NameBadgeItemView,
    view: AppCompatTextView
) : CustomViewTarget<AppCompatTextView, Drawable>(view) {

    /**
     * Nothing is assigned here, so whatever background itemView already has stays in place.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "background load failed", null, "unknown_file", "unknown_method", 0)
    }

    /**
     * Clearing logs and swaps the background for the placeholder, so no recycled drawable stays on
     * the item.
     */
    override fun onResourceCleared(placeholder: Drawable?) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "background cleared", null, "unknown_file", "unknown_method", 0)
        itemView.background = placeholder
    }

    override fun onResourceReady(
        resource: Drawable,
        transition: Transition<in Drawable>?
    ) {
        applyBackground(resource, transition)
    }

    /**
     * The drawable becomes the background at once, replacing the previous one.
     */
    fun applyBackground(resource: Drawable, transition: Transition<in Drawable>?) {
        itemView.background = resource
    }
}
