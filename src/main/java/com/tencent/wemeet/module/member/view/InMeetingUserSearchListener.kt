/*
 * Maps the allow, remove and item-click actions of a search result to onItemAdd, onItemRemove and
 * onItemClick on the result view's mCallBack, passing each map unchanged.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 参会人搜索监听
 */
class InMeetingUserSearchListener(private val searchResultView: InMeetingUserSearchResultListView) : SearchResultCallbacks.SearchResultListener {
    override fun onAllowClicked(map: Variant.Map) {
        // If mCallBack is null, each of these clicks is dropped.
        searchResultView.mCallBack?.onItemAdd(map)
    }

    override fun onRemoveClicked(map: Variant.Map) {
        searchResultView.mCallBack?.onItemRemove(map)
    }

    override fun onItemClicked(map: Variant.Map) {
        searchResultView.mCallBack?.onItemClick(map)
    }
}
