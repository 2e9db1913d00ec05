/*
 * Turns search input events into view model calls: typed text starts a search, clearing closes it
 * and regaining focus resumes it.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

class SearchInputEngineAdapter(private val searchInputView: BaseSearchInputView) :
    SearchInputView.SearchInputCallback {
    override fun onTextChanged(s: String?) {
        searchInputView.viewModel.startSearchWith(s)
    }

    override fun onClear() {
        searchInputView.viewModel.closeSearch()
    }

    override fun onFocusGained() {
        searchInputView.viewModel.resumeSearch()
    }
}
