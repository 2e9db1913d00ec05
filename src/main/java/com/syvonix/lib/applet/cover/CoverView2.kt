package com.syvonix.lib.applet.cover

import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams

/**
 * A cover view that holds its CoverParams, an adapter of type T and an optional parent cover.
 */
interface CoverView2<T : CoverView> {

    fun getContentView(): FrameLayout

    var coverParams: CoverParams

    fun getCoverAdapter(): T

    fun getParentCover(): CoverView2<out CoverView>?

    fun setParentCover2(parent: CoverView2<out CoverView>)

    /**
     * Applies new params to an existing view, as used by update calls.
     */
    fun applyCoverParams(params: CoverParams)

    fun getCallback(): Callback2?

    interface Callback2 {
        fun onTap(coverView: CoverView2<out CoverView>, event: MotionEvent)
    }
}
