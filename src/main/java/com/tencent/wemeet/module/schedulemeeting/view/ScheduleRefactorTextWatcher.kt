/*
 * Shows the clear-input button only while the watched text is non-empty; the other two callbacks
 * do nothing.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.text.Editable
import android.text.TextWatcher
import com.tencent.wemeet.sdk.view.setVisible

class ScheduleRefactorTextWatcher(private val view: ScheduleRefactorView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if(s?.toString().isNullOrEmpty()) {
            // For null or empty text this passes false, since "" is never non-empty.
            view.binding.clearInputView.setVisible("".isNotEmpty())
        }else{
            s?.toString()?.let {
                // This branch only runs for non-empty text, so it always passes true.
                view.binding.clearInputView.setVisible(it.isNotEmpty())
            }
        }
    }
}
