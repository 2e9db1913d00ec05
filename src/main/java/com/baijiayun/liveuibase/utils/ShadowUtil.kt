package com.baijiayun.liveuibase.utils

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import com.baijiayun.bjyutils.kt.dp

/** Puts a view (a popup's content) on a container that casts a shadow around it. */
object ShadowUtil {
    /** The container ([contentView], the one to show) and the view casting the shadow. */
    class ShadowView(val contentView: View, val shadowContainer: View?)

    fun initShadowView(context: Context, view: View): ShadowView {
        val container = FrameLayout(context)
        val margin = 4.dp
        container.setPadding(margin, margin, margin, margin)
        container.clipToPadding = false
        container.addView(view, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        return ShadowView(container, view)
    }

    /** Casts a shadow along the bounds of [view]. */
    fun setViewBoundShadow(view: View) {
        view.outlineProvider = ViewOutlineProvider.BOUNDS
        view.elevation = 2f.dp
    }
}
