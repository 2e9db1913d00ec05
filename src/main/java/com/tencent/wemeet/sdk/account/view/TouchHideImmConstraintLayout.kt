/*
 * Hides the soft keyboard when a touch-down reaches this layout and nothing consumes it, so
 * tapping empty space dismisses the keyboard.
 */
package com.tencent.wemeet.sdk.account.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.util.KeyboardHelper

open class TouchHideImmConstraintLayout(
    context: Context, attrs: AttributeSet, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val result = super.onTouchEvent(event)
        // onTouchEvent runs only when no child handled the event; a false result means this layout
        // did not take it either.
        if (event?.action == MotionEvent.ACTION_DOWN && !result) {
            KeyboardHelper.hideKeyboardFromView(this)
        }
        return result
    }
}
