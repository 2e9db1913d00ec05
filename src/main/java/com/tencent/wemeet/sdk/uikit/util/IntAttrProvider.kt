/*
 * Exposes an EditText's inputType as a property, reading and writing the view directly with no
 * stored copy.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.widget.EditText

class IntAttrProvider(private val viewProvider: () -> EditText) : ValueProperty<Int> {
    override var value: Int
        get() = viewProvider().inputType
        set(value) {
            viewProvider().inputType = value
        }
}
