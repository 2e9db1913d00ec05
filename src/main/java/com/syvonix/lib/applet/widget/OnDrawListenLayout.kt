/*
 * A FrameLayout that reports each completed draw pass to one optional callback. The callback runs
 * after super.dispatchDraw, so the canvas it receives already holds the drawn children.
 */
package com.syvonix.lib.applet.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.widget.FrameLayout

internal open class OnDrawListenLayout : FrameLayout {

    interface OnDrawCallback {
        fun onDraw(canvas: Canvas)
    }

    private var onDrawListener: OnDrawCallback? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchDraw(canvas: Canvas) {
        super.dispatchDraw(canvas)
        // With no listener set, nothing extra happens. Setting null removes the current callback.
        onDrawListener?.onDraw(canvas)
    }

    fun setOnDrawListener(l: OnDrawCallback?) {
        onDrawListener = l
    }

}
