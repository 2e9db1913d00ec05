/*
 * Drives search from the input text, and only afterTextChanged acts. Non-empty text shows the
 * clear button and sends the whole text to the view model under a query key with a fixed command
 * code. Empty or null text hides the button and resets the search page without sending a request.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

internal class SearchTextWatcher(private val searchFragmentView: SearchFragmentView) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        if (s?.isNotEmpty() == true) {
            searchFragmentView.binding.clearInput.visibility = View.VISIBLE
            // 内容变化时发送搜索请求
            val map = Variant.ofMap()
            map.set("QueryListQueryListContactFields_kStringKey", s.toString())
            searchFragmentView.viewModel.handle(734767, map)
        } else {
            searchFragmentView.binding.clearInput.visibility = View.GONE
            // 为空的时候不需要发起请求，重置搜索页
            searchFragmentView.resetSearch()
        }
    }
}
