/*
 * Exposes an EditText's hint as a property. Reading a null hint yields an empty string, and writes
 * go straight to the view.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.widget.EditText

class TextAttrProvider(private val viewProvider: () -> EditText) : ValueProperty<CharSequence> {
    override var value: CharSequence
        get() = viewProvider().hint ?: ""
        set(value) {
            viewProvider().hint = value
        }
}
