/*
 * While the history view is in search state, every text change sends the full edit text to the
 * search view model, and an empty text shows the mantle layout. isPanelShowing decides whether an
 * empty text also reports status 1 and is then reset to false, so it affects only the next change.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.widget.ResetableEditText

/**
 * This Listener watches the search EditText and forwards its text to the search view model
 */
class SearchTextWatcher(private val historyView: HistoryMeetingView, private val searchView: HistoryMeetingSearchView, private val editText: ResetableEditText) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        if (historyView.isSearchState) {
            historyView.binding.mantleLayout.visibility =
                if (s.toString().isEmpty()) View.VISIBLE else View.GONE
        }
        // Moves the cursor to the end after every change, even outside search state.
        editText.setSelection(editText.length())
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (historyView.isSearchState) {
            searchView.viewModel.handle(787942, Variant.ofString(editText.text.toString()))
            // Empty text while the panel is not visible reports search status 1
            if (TextUtils.isEmpty(editText.text.toString()) && !historyView.isPanelShowing) {
                searchView.viewModel.handle(629205, Variant.ofInt(1))
            }
            historyView.isPanelShowing = false
        }
    }
}
