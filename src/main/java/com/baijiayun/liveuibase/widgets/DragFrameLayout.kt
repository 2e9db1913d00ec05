/*
 * Moves the frame by its translation. Each move adds the finger's screen-coordinate travel since
 * the last event, so the frame's own shifting under the finger does not distort the step.
 */
package com.baijiayun.liveuibase.widgets

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout

/**
 * A frame the user moves with a finger; it stays inside its parent.
 */
class DragFrameLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    FrameLayout(context, attrs, defStyleAttr) {
    private var lastX = 0f
    private var lastY = 0f

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastX = event.rawX
                lastY = event.rawY
                // Consuming the down is what makes the later moves arrive here.
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                val parentView = parent as? View ?: return true
                // a frame larger than its parent stays where it is
                if (parentView.width >= width && parentView.height >= height) {
                    // The range keeps the drawn edges inside the parent: with left 100, right 300
                    // and a parent 500 wide, translationX stays within -100..200.
                    translationX = (translationX + event.rawX - lastX).coerceIn(-left.toFloat(), (parentView.width - right).toFloat())
                    translationY = (translationY + event.rawY - lastY).coerceIn(-top.toFloat(), (parentView.height - bottom).toFloat())
                }
                // Updated even when the frame did not move, so a later move does not jump by the
                // skipped travel.
                lastX = event.rawX
                lastY = event.rawY
                return true
            }
        }
        return super.onTouchEvent(event)
    }
}
