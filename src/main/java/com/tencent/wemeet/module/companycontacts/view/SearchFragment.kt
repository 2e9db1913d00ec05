/*
 * Hosts the contact search view as a contacts page and relays keyboard height and close events
 * outward through two settable callbacks. The keyboard listener is added to the host activity on
 * start and removed on stop. Stopping also reports a height of 0, so the owner can drop any
 * keyboard offset. onViewCreated binds the view and forwards the inner view's close callback.
 * clearSearch relies on that binding, so calling it before the view exists throws.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.tencent.wemeet.ktextensions.OnSoftInputChangedListener
import com.tencent.wemeet.ktextensions.addSoftInputKeyboardListener
import com.tencent.wemeet.ktextensions.removeSoftInputKeyboardListener
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.SearchFragmentViewBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class SearchFragment : ContactsPage() {
    private val layoutId = R.layout.wm_company_contacts_search_fragment

    override fun getLayoutResId(): Int {
        return layoutId
    }

    /**
     * 联系人搜索fragment的binding对象，view初始化后才可用
     */
    private lateinit var binding: SearchFragmentViewBinding

    /**
     * 键盘高度变化监听
     */
    private val softInputListener = SoftInputListener()

    /**
     * 软键盘高度数值变化回调，由外部设置
     */
    var softInputHeightCallback: ((Int) -> Unit)? = null

    /**
     * 关闭搜索页后需要执行的操作，由外部设置
     */
    var closeCallback: (() -> Unit)? = null

    fun clearSearch() {
        binding.searchFragmentView.cancelSearch()
    }

    override fun onStart() {
        super.onStart()
        (activity as AppCompatActivity).addSoftInputKeyboardListener(softInputListener)
    }

    override fun onStop() {
        super.onStop()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        // This is reported before the listener is removed, so the owner is not left holding a
        // stale keyboard height.
        softInputHeightCallback?.invoke(0)
        (activity as AppCompatActivity).removeSoftInputKeyboardListener(softInputListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding = SearchFragmentViewBinding.bind(view)
        // The lambda reads closeCallback when it runs, so the callback may be set or replaced
        // after the view is created.
        binding.searchFragmentView.closeCallback = {
            closeCallback?.invoke()
        }
    }

    /**
     * 键盘高度变化监听
     */
    inner class SoftInputListener : OnSoftInputChangedListener {
        override fun onSoftKeyboardHeightChanged(height: Int) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "height = $height", null, "unknown_file", "unknown_method", 0)
            softInputHeightCallback?.invoke(height)
        }
    }
}
