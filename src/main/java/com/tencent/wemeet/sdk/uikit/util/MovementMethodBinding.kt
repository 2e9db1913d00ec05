/*
 * Exposes a TextView's movement method as a property. Every assignment, null included, also sets
 * the view's highlight color to transparent.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.graphics.Color
import android.text.method.MovementMethod
import android.widget.TextView

class MovementMethodBinding(private val viewProvider: () -> TextView) : ValueProperty<MovementMethod?> {
    override var value: MovementMethod?
        get() = viewProvider().movementMethod
        set(value) {
            viewProvider().movementMethod = value
            viewProvider().highlightColor = Color.TRANSPARENT
        }
}
