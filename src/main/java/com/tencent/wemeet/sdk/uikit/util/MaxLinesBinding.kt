/*
 * Exposes a TextView's maxLines as a property, read from and written to the view on every access.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.widget.TextView

class MaxLinesBinding(private val viewProvider: () -> TextView) : ValueProperty<Int> {
    override var value: Int
        get() = viewProvider().maxLines
        set(value) {
            viewProvider().maxLines = value
        }
}
