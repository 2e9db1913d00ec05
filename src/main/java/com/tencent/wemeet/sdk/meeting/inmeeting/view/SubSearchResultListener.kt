/*
 * Relays result list events from InMeetingSearchResultView to the SubSearchView's callback. When
 * no callback is set, each event is dropped. Selecting and exposing an item both report it as
 * updated, while a results update reports the item as removed.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class SubSearchResultListener(private val subSearchView: SubSearchView) :
    InMeetingSearchResultView.SearchResultCallback {
    override fun onItemSelected(item: Variant.Map) {
        subSearchView.callback?.onUserMapUpdated(item)
    }

    override fun onItemExposed(item: Variant.Map) {
        subSearchView.callback?.onUserMapUpdated(item)
    }

    override fun onResultsUpdated(item: Variant.Map) {
        subSearchView.callback?.onUserMapRemoved(item)
    }

    /**
     * Only logs the event; the three flags do not change anything here.
     */
    override fun onSectionChanged(param1: Boolean, param2: Boolean, param3: Boolean) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "gotoSubSearch", null, "unknown_file", "unknown_method", 0)
    }

    override fun onDismissRequested() {
        // The keyword is read before closeSearch, so the callback receives the value as it stood
        // before the search was closed.
        val oldValue = subSearchView.mSearchStateHelper.getKeyword()
        subSearchView.mSearchStateHelper.closeSearch()
        subSearchView.callback?.onSearchSubmitted(oldValue)
    }

}
