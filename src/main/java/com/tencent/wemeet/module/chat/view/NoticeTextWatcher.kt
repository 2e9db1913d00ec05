package com.tencent.wemeet.module.chat.view

import android.text.Editable
import android.text.TextWatcher
import com.tencent.wemeet.uikit.widget.WMViewState

/**
 * Keeps the notice's send button disabled while the edit box holds no text.
 */
class NoticeTextWatcher(private val noticeView: NoticeMainView) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        noticeView.binding.pushBtn.viewState =
            if (s.isNullOrBlank()) WMViewState.STATE_DISABLED else WMViewState.STATE_NORMAL
    }
}
