package com.tencent.wemeet.sdk.view

import android.widget.EditText

/** Fits an input field with the emoji filter, after any filters already set on it. */
class EditTextHelper {
    fun attach(editText: EditText) {
        EmojiInputFilter().installFilter(editText)
    }
}
