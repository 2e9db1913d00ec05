/*
 * A scrolling cover that places its nested covers inside one inner FrameLayout and tracks taps
 * while leaving scrolling to ScrollView. The secondary constructor adds that frame as the only
 * child and then attaches the adapter. With a callback, every move is reported through
 * onCoverTouch. A release fires onTap unless some move left the 10-pixel slop. Each event still
 * goes on to ScrollView.
 */
package com.syvonix.lib.applet.cover

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ScrollView
import com.syvonix.lib.applet.page.components.coverview.model.CoverParams
import kotlin.math.abs

@SuppressLint("ViewConstructor")
internal class ScrollCoverView(
    context: Context,
    override val callback: ScrollCallback?
) : ScrollView(context), CoverView2<PlainCoverView> {

    private val contentViewLazy = lazy { FrameLayout(context) }

    override val contentView: FrameLayout by contentViewLazy

    override lateinit var coverParams: CoverParams

    override var parentCover: CoverView2<*>? = null

    override fun setParentCover2(parent: CoverView2<*>) {
        if (parent is View) {
            // Marking the child as nested stops a BaseCoverContainer child from forwarding touches
            // to the page, which leaves scroll gestures to this view.
            parent.coverParams.inScrollCoverView = true
            contentView.addView(parent, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        }
    }

    /**
     * This adapter is built during primary construction, so it already exists when the secondary
     * constructor calls attach.
     */
    override val coverAdapter = PlainCoverView(context, this, this)

    override fun applyCoverParams(params: CoverParams) {
        coverAdapter.applyParams(params)
    }

    constructor(
        context: Context,
        layout: FrameLayout,
        params: CoverParams,
        callback: ScrollCallback?
    ) : this(context, callback) {
        if (layout is CoverView2<*>) {
            parentCover = layout
        }
        // ScrollView takes a single direct child, so nested covers are added to this frame rather
        // than to the scroll view itself.
        addView(contentView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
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
                    clickPending = true
                    downEvent?.recycle()
                    downEvent = MotionEvent.obtain(event)
                }

                MotionEvent.ACTION_MOVE -> {
                    // This runs on every move, before the slop check, so small moves also reach
                    // the callback.
                    cb.onCoverTouch(this, event)
                    val down = downEvent
                    if (down == null) {
                        clickPending = false
                        return super.onTouchEvent(event)
                    }

                    if (abs(event.x - down.x) > 10f || abs(event.y - down.y) > 10f) {
                        clickPending = false
                    }
                }

                MotionEvent.ACTION_UP -> {
                    if (clickPending && downEvent != null) {
                        cb.onTap(this, downEvent!!)
                    }
                }

                MotionEvent.ACTION_CANCEL -> {
                    clickPending = false
                }
            }
            // Unlike BaseCoverContainer, the result here comes from ScrollView, so its own
            // scrolling still runs.
            return super.onTouchEvent(event)
        }
        return super.onTouchEvent(event)
    }

    interface ScrollCallback : CoverView2.Callback2 {
        fun onCoverTouch(view: CoverView2<*>, event: MotionEvent)
    }

}
