package com.tencent.wemeet.sdk.meeting.premeeting.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.swiperefreshlayout.widget.CircularProgressDrawable

/**
 * Pull-up "load more" layout for the meeting lists: dragging up at the end of the content shows a
 * spinner at the bottom; releasing past the pull distance starts refreshing and calls the
 * listener. The list views set the spinner style through the setters below.
 */
open class SwipeUpRefreshLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    fun interface OnRefreshListener {
        fun onRefresh()
    }

    val progressDrawable = CircularProgressDrawable(context)

    val circleView: ImageView = ImageView(context).apply {
        setImageDrawable(progressDrawable)
        visibility = View.GONE
    }

    private var listener: OnRefreshListener? = null
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    // distance the finger has to pull up before a release starts refreshing
    private var pullDistance = (64 * resources.displayMetrics.density).toInt()

    // spinner offset from the bottom while refreshing (negative moves it up)
    private var endTarget = 0
    private var downY = 0f
    private var dragging = false

    var isRefreshing: Boolean = false
        set(value) {
            field = value
            if (value) {
                circleView.visibility = View.VISIBLE
                circleView.translationY = endTarget.toFloat()
                progressDrawable.start()
            } else {
                progressDrawable.stop()
                circleView.visibility = View.GONE
                circleView.translationY = 0f
            }
        }

    init {
        val size = (40 * resources.displayMetrics.density).toInt()
        addView(circleView, LayoutParams(size, size, Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL))
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // children inflated into this layout come after the spinner; keep it drawn on top
        circleView.bringToFront()
    }

    fun setOnRefreshListener(listener: OnRefreshListener?) {
        this.listener = listener
    }

    fun setColorSchemeColors(vararg colors: Int) {
        progressDrawable.setColorSchemeColors(*colors)
    }

    fun setCenterRadius(radius: Float) {
        progressDrawable.centerRadius = radius
    }

    fun setDistanceToPullCircleUp(distance: Int) {
        pullDistance = distance
    }

    fun setProgressViewEndTarget(scale: Boolean, offset: Int) {
        endTarget = offset
    }

    fun isPullRefreshing(): Boolean = isRefreshing

    /**
     * True while the content can still scroll further down by itself; the pull-up is then left to
     * the content.
     */
    open fun canLoadMoreContent(): Boolean {
        for (i in childCount - 1 downTo 0) {
            val child = getChildAt(i)
            if (child !== circleView && child.visibility == View.VISIBLE) {
                return child.canScrollVertically(1)
            }
        }
        return false
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || isRefreshing) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                dragging = false
            }
            MotionEvent.ACTION_MOVE -> {
                if (!dragging && downY - ev.y > touchSlop && !canLoadMoreContent()) {
                    dragging = true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dragging = false
        }
        return dragging
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        if (!isEnabled || isRefreshing) return false
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downY = ev.y
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val pulled = (downY - ev.y).coerceAtLeast(0f)
                if (pulled > 0f) {
                    val progress = (pulled / pullDistance).coerceAtMost(1f)
                    circleView.visibility = View.VISIBLE
                    circleView.translationY = -pulled.coerceAtMost(pullDistance.toFloat())
                    progressDrawable.setStartEndTrim(0f, 0.8f * progress)
                    progressDrawable.arrowEnabled = progress < 1f
                }
                return true
            }
            MotionEvent.ACTION_UP -> {
                val pulled = downY - ev.y
                dragging = false
                if (pulled >= pullDistance) {
                    isRefreshing = true
                    listener?.onRefresh()
                } else {
                    isRefreshing = false
                }
                return true
            }
            MotionEvent.ACTION_CANCEL -> {
                dragging = false
                isRefreshing = false
                return true
            }
        }
        return super.onTouchEvent(ev)
    }
}
