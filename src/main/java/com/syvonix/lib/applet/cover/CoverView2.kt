/*
 * Declares the contract for cover views: each exposes a content FrameLayout, its current
 * CoverParams, an adapter, an optional parent cover and an optional tap callback, and takes new
 * params through applyCoverParams.
 */
package com.syvonix.lib.applet.cover

import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

interface CoverView2<T : CoverView> {

    val contentView: FrameLayout

    var coverParams: CoverParams

    val coverAdapter: T

    var parentCover: CoverView2<*>?

    fun setParentCover2(parent: CoverView2<*>)

    /** Takes [coverView] in as a child cover (by default through [setParentCover2]). */
    fun addChildCover(coverView: CoverView2<*>) = setParentCover2(coverView)

    fun applyCoverParams(params: CoverParams)

    val callback: Callback2?

    interface Callback2 {
        // Gets the cover that was tapped together with the raw touch event.
        fun onTap(coverView: CoverView2<out CoverView>, event: MotionEvent)
    }
}
