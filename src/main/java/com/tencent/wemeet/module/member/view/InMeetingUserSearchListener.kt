package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * 参会人搜索监听
 */
class InMeetingUserSearchListener(private val searchResultView: InMeetingUserSearchResultListView) : SearchResultCallbacks.SearchResultListener {
    override fun onItemAdd(map: Variant.Map) {
        // Each event passes through only when the result view has a callback; with none, it is
        // dropped.
        searchResultView.callBackOf()?.onItemAdd(map)
    }

    override fun onItemRemove(map: Variant.Map) {
        searchResultView.callBackOf()?.onItemRemove(map)
    }

    override fun onItemClick(map: Variant.Map) {
        searchResultView.callBackOf()?.onItemClick(map)
    }
}
