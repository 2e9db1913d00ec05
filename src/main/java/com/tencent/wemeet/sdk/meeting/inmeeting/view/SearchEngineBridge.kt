package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.meeting.inmeeting.SearchEngineCallback

/**
 * Search is always reported as enabled; a null keyword is searched as an empty string.
 */
class SearchEngineBridge(private val searchInputView: BaseSearchInputView) : SearchEngineCallback() {
    override fun isSearchEnabled(): Boolean {
        return true;
    }

    override fun currentSearchWord(): String {
        return searchInputView.getSearchWord();
    }

    override fun onSearchWordChanged(keyword: String?) {
        searchInputView.mEngine.search(keyword?:"")
    }

    override fun onPageChanged(index: Int) {
        searchInputView.updatePage(index)
    }
}
