/*
 * Routes search callbacks back into BaseSearchInputView. A selected index sets the search mode,
 * new results go to onVariantChanged and the result count goes to the view model.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant

class SearchInputViewListener(private val searchInputView: BaseSearchInputView) :
    BaseSearchInputView.SearchInputCallback {
    override fun onSelectionChanged(index: Int) {
        searchInputView.setSearchMode(index)
    }

    override fun onResultsUpdated(variant: Variant) {
        searchInputView.onVariantChanged(variant)
    }

    override fun onResultCountChanged(count: Int) {
        searchInputView.viewModel.onSearchResult(count)
    }
}
