/*
 * Horizontal input row that centers its children vertically and draws the more button's red dot as
 * an overlay. During the normal LinearLayout pass the dot is measured at zero size, so it takes no
 * room in the row. While the more button is visible, onMeasure then measures the dot at its
 * natural size and onLayout moves it onto the button's top-right corner. The nested
 * InputTextWatcher reduces text edits to empty/non-empty callbacks.
 */
package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.ViewCompat

import com.tencent.wemeet.module.chat.binding.MainInputViewBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "chat")
class ChatInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val binding = MainInputViewBinding.inflate(LayoutInflater.from(context), this)
    init {
        gravity = Gravity.CENTER_VERTICAL
    }

    override fun measureChildWithMargins(
        child: View,
        parentWidthMeasureSpec: Int,
        widthUsed: Int,
        parentHeightMeasureSpec: Int,
        heightUsed: Int
    ) {
        if (child === binding.inputMoreRedDot) {
            // A zero EXACTLY spec makes the dot add no width or height to the row's own
            // measurement.
            val fixedMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.EXACTLY)
            child.measure(fixedMeasureSpec, fixedMeasureSpec)
        } else {
            super.measureChildWithMargins(child, parentWidthMeasureSpec, widthUsed, parentHeightMeasureSpec, heightUsed)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (binding.inputMoreButton.visible) {
            // UNSPECIFIED lets the dot take its preferred size once the row has been sized.
            val wrapMeasureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
            measureChild(binding.inputMoreRedDot, wrapMeasureSpec, wrapMeasureSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        if (binding.inputMoreButton.visible) {
            val markMarginlayoutParams = binding.inputMoreRedDot.layoutParams as ViewGroup.MarginLayoutParams
            // Example: button right 400, dot width 16 and right margin 4 give left = 400 - 16 - 4
            // = 380.
            val left =
                binding.inputMoreButton.right - binding.inputMoreRedDot.measuredWidth - markMarginlayoutParams.rightMargin
            val top = binding.inputMoreButton.top + markMarginlayoutParams.topMargin
            // Offsetting by the difference moves the dot from wherever the LinearLayout pass
            // placed it without running another layout.
            ViewCompat.offsetLeftAndRight(binding.inputMoreRedDot, left - binding.inputMoreRedDot.left)
            ViewCompat.offsetTopAndBottom(binding.inputMoreRedDot, top - binding.inputMoreRedDot.top)
        }
    }

    /**
     * 发送文本内容改变
     */
    abstract class InputTextWatcher : TextWatcher {
        /**
         * The final no-ops leave subclasses only onEmptyStateChanged to implement.
         */
        final override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        final override fun afterTextChanged(s: Editable) {

        }
        final override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Deleting the last character (empty s, before 1) reports true. Typing one character
            // into an empty field (before 0, count 1, length 1) reports false. Inserting into
            // existing text gives length > count, and replacing "ab" with "c" has before 2, so
            // neither reports anything.
            if (s.isEmpty() && before > 0) {
                onEmptyStateChanged(true)
            } else {
                if (before == 0 && count > 0 && s.length == count) {
                    onEmptyStateChanged(false)
                }
            }

        }

        abstract fun onEmptyStateChanged(empty: Boolean)
    }


}
