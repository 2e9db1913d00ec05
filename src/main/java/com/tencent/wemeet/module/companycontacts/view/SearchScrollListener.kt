/*
 * Hides the soft keyboard from the search list once a single scroll step has a positive vertical
 * delta of 30 or more; smaller or upward movement leaves it open.
 */
package com.tencent.wemeet.module.companycontacts.view

import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.util.KeyboardHelper

// 列表滚动监听
internal class SearchScrollListener(private val searchFragmentView: SearchFragmentView) :
    RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        if (dy >= 30) {
            // 屏幕滑动时隐藏软键盘
            KeyboardHelper.hideKeyboardFromView(searchFragmentView.binding.searchListView)
        }
    }
}
