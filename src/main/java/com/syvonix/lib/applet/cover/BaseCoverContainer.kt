/*
 * Turns touches on a FrameLayout cover into a tap for its callback or into gesture notices for the
 * page's web view. A move within 10 pixels of the touch down keeps the tap pending and is consumed
 * here. A larger move cancels the tap and hands the move to the page. A release with the tap still
 * pending fires onTap. Without a callback, touches get plain FrameLayout handling.
 */
package com.syvonix.lib.applet.cover

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.widget.FrameLayout
import com.syvonix.lib.applet.page.PageCore
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import kotlin.math.abs

abstract class BaseCoverContainer<T : CoverView>(context: Context) : FrameLayout(context), CoverView2<T> {

    /**
     * The cover is its own content view, so contentView always returns this container.
     */
    private val contentViewLazy = lazy { this }

    override val contentView: FrameLayout by contentViewLazy

    override var parentCover: CoverView2<*>? = null

    override fun setParentCover2(parent: CoverView2<*>) {
    }

    var pageCore: PageCore? = null

    override lateinit var coverParams: CoverParams

    override fun applyCoverParams(params: CoverParams) {
        coverAdapter.applyParams(params)
    }

    fun attach(
        layout: FrameLayout,
        params: CoverParams,
        pageCore: PageCore?
    ) {
        this.pageCore = pageCore
        if (layout is CoverView2<*>) {
            parentCover = layout
        }
        coverAdapter.attach(layout, params)
    }

    /**
     * 标记检测到了 ACTION_DOWN 事件
     */
    private var clickPending = false
    private var downEvent: MotionEvent? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val cb = callback
        if (cb != null) {
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    // 将 ACTION_DOWN 分发给 PageView
                    dispatchTouchToPage(false, null)
                    clickPending = true
                    // The stored copy is recycled before a new one is taken. A copy is kept
                    // because the framework reuses the original event after dispatch.
                    downEvent?.recycle()
                    downEvent = MotionEvent.obtain(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    val down = downEvent
                    if (down == null) {
                        clickPending = false
                        dispatchTouchToPage(true, event)
                        return false
                    }

                    // Example: a touch down at (100, 100) and a move to (105, 112) give dy 12, so
                    // the move counts as a drag. A move to (108, 109) stays within the 10-pixel
                    // slop.
                    if (abs(event.x - down.x) > 10f || abs(event.y - down.y) > 10f) {
                        clickPending = false
                        dispatchTouchToPage(true, event)
                        // 返回 false 让 PageWebView 去分发 move
                        return false
                    } else {
                        // 返回 true 拦截事件
                        dispatchTouchToPage(false, null)
                        return true
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (clickPending && downEvent != null) {
                        callback?.onTap(this, downEvent!!)
                    }
                    dispatchTouchToPage(false, null)
                }

                MotionEvent.ACTION_CANCEL -> {
                    clickPending = false
                }
            }
            // Down, up and cancel all report the event as consumed, so later events of the same
            // gesture keep coming to this view.
            return true
        }
        return super.onTouchEvent(event)
    }

    fun dispatchTouchToPage(moved: Boolean, event: MotionEvent?) {
        // A cover nested in a scroll cover has inScrollCoverView set to true and never notifies
        // the page. A null value counts as not nested. coverParams must be assigned before this
        // runs, because reading an unset lateinit property throws.
        if (coverParams.inScrollCoverView != true) {
            pageCore?.pageWebView?.onCoverTouchEvent(moved, event)
        }
    }

    companion object Defaults
}
