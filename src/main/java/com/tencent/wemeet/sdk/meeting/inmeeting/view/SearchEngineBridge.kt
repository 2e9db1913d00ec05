/*
 * Adapts a BaseSearchInputView to SearchEngineCallback. Search always counts as enabled, and the
 * keyword is read from the view.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.meeting.inmeeting.SearchEngineCallback

class SearchEngineBridge(private val searchInputView: BaseSearchInputView) : SearchEngineCallback() {
    override fun isSearchEnabled(): Boolean {
        return true;
    }

    override fun getKeyword(): String {
        return searchInputView.getSearchWord();
    }

    override fun onKeywordChanged(keyword: String?) {
        // With no engine the change is dropped; a null keyword is sent as an empty string.
        searchInputView.engine?.onQueryChanged(keyword?:"")
    }

    override fun onStateChanged(index: Int) {
        searchInputView.setSearchMode(index)
    }
}
