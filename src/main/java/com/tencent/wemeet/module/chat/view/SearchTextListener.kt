/*
 * Runs on each search-text change. It marks the view as searching and updates result visibility
 * only while the search layout is showing. It then sends the text to the view model as event 4.
 */
package com.tencent.wemeet.module.chat.view

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.view.visible

internal class SearchTextListener(
    private val view: PrivateChatSelectMemberView,
    private val viewModel: StatefulViewModel
) : (String) -> Unit {
    override fun invoke(text: String) {
        view.searching = true
        if (view.binding.rsvSearchLayout.visible) {
            view.updateVisibility(text.isNotEmpty())
        }
        val map = Variant.CREATOR.newMap()
        map.set("search_text", text)
        viewModel.handle(4, map)
    }
}
