/*
 * A layout that shows the state of an in-meeting search: an empty-result text and icon, a tappable
 * background, and a result list. The list is inflated lazily from a layout id supplied by the
 * nearest ancestor that implements SearchListHost. It is placed in a container from the binding
 * and wired back to this view through InMeetingSearchListener. Callers push results with
 * updateSearchList and switch the visible widgets with setSearchState. Background taps go out
 * through the SearchResultCallback observer. Every method that touches searchResultList must first
 * run while the view sits under a SearchListHost.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.tencent.wemeet.module.base.binding.InMeetingSearchResultBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.view.DimenUtils

class InMeetingSearchResultView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    private val binding = InMeetingSearchResultBinding.inflate(LayoutInflater.from(context), this)

    /**
     * 显示搜索结果列表
     * 会对该view懒加载
     */
    internal val searchResultList by lazy {
        // Built on first access: the host's layout must inflate to a SearchListView. The callback
        // is set before the host sees the list, so the host gets a wired list.
        val parent = parentSearchListHost()
        (View.inflate(context, parent.searchListlayoutId, null) as SearchListView).apply {
            binding.inMeetingSearchResultFirst.addView(
                this,
                FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
            )
            setCallBack(InMeetingSearchListener(this@InMeetingSearchResultView))
            parent.onSearchListCreated(this)
        }
    }

    /**
     * With no observer, background taps do nothing.
     */
    internal var observer: SearchResultCallback? = null

    init {
        binding.userSearchResultBg.setOnClickListener(::onFooterClick)
    }

    private fun onFooterClick(v: View) {
        observer?.onDismissRequested()
    }

    /**
     * Same effect as onFooterClick, installed by state 1 after state 2 removed the background
     * listener.
     */
    private fun onFooterClickFromState(v: View) {
        observer?.onDismissRequested()
    }

    // 将search list 从界面上隐藏
    private fun dismissSearchList() {
        // Touching searchResultList here creates the list if it was never created, so state 4
        // needs a SearchListHost ancestor too.
        searchResultList.clearAll()
    }


    fun clearObserver() {
        observer = null
    }

    fun findItemIndex(checkInfo: Variant.Map): Int {
        return searchResultList.updateSearchInfo(checkInfo)
    }

    /**
     * Converts dp to pixels through the app context. For example, 12 dp at density 2.0 gives 24
     * px.
     */
    fun setResultTopMargin(marginDp: Int) {
        (binding.userSearchResultNone.layoutParams as LayoutParams).apply {
            topMargin = DimenUtils.dpToPxByAppContext(marginDp)
        }
    }

    fun setEmptyText(text: CharSequence) {
        binding.userSearchResultNone.text = text
    }


    fun isResultListShown(): Boolean {
        return searchResultList.isIdleScene()
    }

    fun setIsWebinar(isWebinar: Boolean) {
        searchResultList.setIsWebinar(isWebinar)
    }

    fun setNeedSectionHeader(need: Boolean) {
        searchResultList.setNeedSectionHeader(need)
    }

    fun setObserver(observer: SearchResultCallback) {
        this.observer = observer
    }

    fun setScene(scene: Int) {
        searchResultList.setScene(scene)
    }

    fun setSearchState(state: Int) {
        // States 0 and 1 show only the background, and 1 also restores its click listener. State 2
        // shows only the empty text and icon. State 3 hides all three. State 4 hides all three and
        // clears the list. Any other value changes nothing.
        when (state) {
            1 -> {
                //显示搜索界面
                binding.userSearchResultNone.isVisible = false
                binding.userSearchResultNoneIv.isVisible = false
                binding.userSearchResultBg.isVisible = true
                // Needed because state 2 removes the background listener.
                binding.userSearchResultBg.setOnClickListener { onFooterClickFromState(it) }
            }
            0 -> {
                // 显示搜索中控件
                binding.userSearchResultNone.isVisible = false
                binding.userSearchResultNoneIv.isVisible = false
                binding.userSearchResultBg.isVisible = true
            }
            2 -> {
                // 无结果控件
                binding.userSearchResultNone.isVisible = true
                binding.userSearchResultNoneIv.isVisible = true
                binding.userSearchResultBg.isVisible = false
                // With the background hidden, taps no longer ask the observer to dismiss.
                binding.userSearchResultBg.setOnClickListener(null)

            }
            3 -> {
                // 显示结果
                binding.userSearchResultNone.isVisible = false
                binding.userSearchResultNoneIv.isVisible = false
                binding.userSearchResultBg.isVisible = false
            }
            4 -> {
                // 隐藏结果，什么也不显示
                binding.userSearchResultNone.isVisible = false
                binding.userSearchResultNoneIv.isVisible = false
                binding.userSearchResultBg.isVisible = false
                dismissSearchList()
            }
        }
    }

    /**
     * Passes straight through and returns whatever Int applySearchResults gives.
     */
    fun updateSearchList(searchInfo: Variant.List?, clientMap: Variant.List?, orgMap: Variant.List?): Int = searchResultList.applySearchResults(
        searchInfo,
        clientMap,
        orgMap
    )

    // 向上查找第一个实现了 SearchListHost 的父 View
    private fun parentSearchListHost(): SearchListHost {
        // Climbs the parents one by one. If no ancestor implements SearchListHost, the climb
        // reaches a parent that is not a View and the cast throws.
        var view = parent as View
        while (view !is SearchListHost) {
            view = view.parent as View
        }
        return view as SearchListHost
    }

    /**
     * Every member has a default body, so implementers override only the events they care about.
     */
    interface SearchResultCallback {
        fun onItemSelected(item: Variant.Map) { /* no-op */
        }

        fun onDismissRequested() { /* no-op */
        }

        fun onResultsUpdated(variant: Variant.Map) { /* no-op */
        }

        fun onSectionChanged(
            isOnline: Boolean,
            isOrg: Boolean,
            hitSelfAndOne2One: Boolean
        ) { /* no-op */
        }

        fun onItemExposed(itemExposed: Variant.Map) { /* no-op */
        }

        fun getDefaultText() = ""
    }

    /**
     * Supplies the layout used to inflate the search list and is told once the list is created and
     * attached.
     */
    interface SearchListHost {
        val searchListlayoutId: Int
        fun onSearchListCreated(searchList: SearchListView)
    }

    companion object
}
