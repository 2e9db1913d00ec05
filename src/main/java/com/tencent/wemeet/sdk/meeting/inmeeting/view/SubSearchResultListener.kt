package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class SubSearchResultListener(private val subSearchView: SubSearchView) :
    InMeetingSearchResultView.SearchResultCallback {
    override fun onResultSelected(item: Variant.Map) {
        subSearchView.mCallback?.onItemSelected(item)
    }

    /**
     * A shown result is reported through the same onItemSelected callback as a selected one.
     */
    override fun onResultShown(item: Variant.Map) {
        subSearchView.mCallback?.onItemSelected(item)
    }

    override fun onResultChanged(item: Variant.Map) {
        subSearchView.mCallback?.onItemChanged(item)
    }

    override fun gotoSubSearch(param1: Boolean, param2: Boolean, param3: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "gotoSubSearch", null, "unknown_file", "unknown_method", 0)
    }

    override fun onSearchCleared() {
        // The keyword is read before clearing so the callback gets the value that was removed.
        val oldValue = subSearchView.mSearchStateHelper.currentKeyword()
        subSearchView.mSearchStateHelper.clearSearch()
        subSearchView.mCallback?.onKeywordCleared(oldValue)
    }

}
