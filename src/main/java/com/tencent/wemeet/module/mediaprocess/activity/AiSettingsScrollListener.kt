/*
 * Asks for more pendant items when the pendant list reaches its end, by sending event 50 to the
 * settings view's view model; this check runs on every scroll state change.
 */
package com.tencent.wemeet.module.mediaprocess.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class AiSettingsScrollListener(private val settingsView: AiSettingsView) :
    RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        val layoutManager = settingsView.binding.beautyWeightLayout.rvPendantList.layoutManager as LinearLayoutManager
        val lastCompletelyVisibleItemPosition = layoutManager.findLastVisibleItemPosition()
        // Load more fires once the last item is visible: with 20 items, position 19 gives 21 > 20,
        // but position 18 gives 20, which is not greater.
        val itemCount = settingsView.getPendantList().size

        // 判断是否滑动到底
        if (settingsView.isPendantListLoadMoreEnable() && !settingsView.isPendantListLoading()
            && lastCompletelyVisibleItemPosition + 2 > itemCount
        ) {
            // 滑动到底，可以显示加载
            settingsView.viewModel.handle(50)
        }

    }

}
