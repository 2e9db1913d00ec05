/*
 * Glide target that puts the loaded Drawable into a View's background rather than an image source;
 * a failed load and a cleared request both remove the background.
 */
package com.tencent.wemeet.components.professional.view

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

/**
 * 加载图片作为背景目标实现类
 */
class ViewBackgroundTarget(private val view: View) : CustomViewTarget<View, Drawable>(view) {
    override fun onLoadFailed(errorDrawable: Drawable?) {
        view.background = null
    }

    override fun onResourceCleared(placeholder: Drawable?) {
        view.background = null
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        applyDrawable(resource, transition)
    }

    /**
     * Ignores the transition and sets the resource at once.
     */
    fun applyDrawable(resource: Drawable, transition: Transition<in Drawable>?) {
        view.background = resource
    }
}
