/*
 * Applies a text color to a TextView from the provider on each assignment and keeps it for reads.
 * The default black is not pushed to the view until the first assignment.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.graphics.Color
import android.widget.TextView
import androidx.annotation.ColorInt

class TextColorBinding(private val viewProvider: () -> TextView) : ValueProperty<Int> {
    @ColorInt
    override var value: Int = Color.BLACK
        set(value) {
            field = value
            viewProvider().setTextColor(value)
        }
}
