package com.tencent.wemeet.sdk.base.widget.edittext

import android.text.Editable
import android.text.TextWatcher

/**
 * A TextWatcher whose three callbacks do nothing unless overridden. When a delegate is given, each
 * callback is handed on to it, so a watcher can be built from another one.
 */
open class SimpleTextWatcher2(private val delegate: TextWatcher? = null) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        delegate?.beforeTextChanged(s, start, count, after)
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        delegate?.onTextChanged(s, start, before, count)
    }

    override fun afterTextChanged(s: Editable) {
        delegate?.afterTextChanged(s)
    }
}
