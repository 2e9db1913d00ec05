package com.syvonix.lib.applet.cover

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import com.syvonix.lib.applet.page.PageCore

/**
 * This container is both the cover and the layout of its own image adapter.
 */
@SuppressLint("ViewConstructor")
class CoverContainer private constructor(
    context: Context,
    internal val host: Host?,
    private val callback: CoverView2.Callback2?,
    private val sizeListener: SizeChangeListener?) : BaseCoverContainer<CoverImageAdapter>(context) {

    constructor(context: Context,
                host: Host?,
                layout: FrameLayout,
                params: CoverParams,
                page: PageCore?,
                callback: CoverView2.Callback2?,
                sizeListener: SizeChangeListener?) : this(context, host, callback, sizeListener) {
        // Setup runs here, after the primary constructor, but the adapter property is declared
        // later in the class body. Any code in setup that reaches getCoverAdapter could therefore
        // see the adapter before it is assigned.
        setup(layout, params, page)
    }

    interface SizeChangeListener {
        fun onSizeChanged(coverContainer: CoverContainer, width: Int, height: Int)
    }

    override fun getCoverAdapter(): CoverImageAdapter = adapter

    override fun getCallback(): CoverView2.Callback2? = callback

    /**
     * The child inherits this container's inScrollCoverView flag, and only when the child is a
     * View.
     */
    override fun addChildCover(coverView: CoverView2<out CoverView>) {
        if (coverView is android.view.View)
            coverView.coverParams.inScrollCoverView = coverParams.inScrollCoverView
    }

    private val adapter: CoverImageAdapter = CoverImageAdapter(context, this)
    
    fun notifySizeChanged(width: Int, height: Int) {
        sizeListener?.onSizeChanged(this, width, height)
    }
}
