/*
 * Exposes a provided TextView's text as a ValueProperty with no cache, so every get and set goes
 * to the view.
 */
package com.tencent.wemeet.sdk.uikit.util

import android.widget.TextView

/**
 * 延迟初始化对应的textView设置Text的ObservableValue
 */
internal class TextLazyInitializer(private val textViewProvider: () -> TextView) : ValueProperty<CharSequence> {

    override var value: CharSequence
        get() = textViewProvider().text
        set(value) {
            textViewProvider().text = value
        }

}
