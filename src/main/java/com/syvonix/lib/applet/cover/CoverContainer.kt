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
    override val callback: CoverView2.Callback2?,
    private val sizeListener: SizeChangeListener?) : BaseCoverContainer<CoverImageAdapter>(context) {

    constructor(context: Context,
                host: Host?,
                layout: FrameLayout,
                params: CoverParams,
                page: PageCore?,
                callback: CoverView2.Callback2?,
                sizeListener: SizeChangeListener?) : this(context, host, callback, sizeListener) {
        // Attaching runs here, after the primary constructor, but the adapter property is declared
        // later in the class body. Any code in attach that reaches coverAdapter could therefore
        // see the adapter before it is assigned.
        attach(layout, params, page)
    }

    interface SizeChangeListener {
        fun onSizeChanged(coverContainer: CoverContainer, width: Int, height: Int)
    }

    override val coverAdapter: CoverImageAdapter
        get() = adapter

    /**
     * The child inherits this container's inScrollCoverView flag and is added to it, and only when
     * the child is a View.
     */
    override fun addChildCover(coverView: CoverView2<*>) {
        if (coverView is android.view.View) {
            coverView.coverParams.inScrollCoverView = coverParams.inScrollCoverView
            addView(coverView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    private val adapter: CoverImageAdapter = CoverImageAdapter(context, this)
    
    fun notifySizeChanged(width: Int, height: Int) {
        sizeListener?.onSizeChanged(this, width, height)
    }
}
