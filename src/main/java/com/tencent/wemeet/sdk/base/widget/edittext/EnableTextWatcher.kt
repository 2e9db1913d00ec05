/*
 * Forwards the three TextWatcher callbacks to a SimpleTextWatcher2 delegate only while enabled.
 * After setEnabled(false), callbacks are dropped rather than queued, so text changes made during
 * that time never reach the delegate.
 */
package com.tencent.wemeet.sdk.base.widget.edittext

import android.text.Editable
import android.text.TextWatcher

class EnableTextWatcher(private val delegate: SimpleTextWatcher2) : TextWatcher {
    /**
     * A new watcher starts enabled.
     */
    private var enabled = true

    private fun dispatch(function: (SimpleTextWatcher2) -> Unit) {
        if (!enabled) return
        function.invoke(delegate)
    }

    override fun afterTextChanged(s: Editable) {
        dispatch { it.afterTextChanged(s) }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        dispatch { it.beforeTextChanged(s, start, count, after) }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        dispatch { it.onTextChanged(s, start, before, count) }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

}
