/*
 * Bridges the search result list to its view model: a click forwards the item's btn_action and
 * type, and reaching the end of the list sends a fixed command.
 */
package com.tencent.wemeet.module.member.view.webinar.search

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

class SearchResultCallback(private val view: WebinarSearchResultView) :
    WebinarSearchResultRecyclerView.SearchVMInterface {

    override fun onItemClick(variant: Variant.Map) {
        val action = variant.getInt("btn_action")
        view.viewModel.handle(action, variant["type"])
    }

    override fun onScrollToEnd() {
        view.viewModel.handle(262161)
    }
}
