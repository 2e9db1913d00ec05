package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.SearchEngineCallback
import com.tencent.wemeet.sdk.view.gone

/**
 * Search input that routes engine results to onVariantChanged and selection changes to
 * setSearchMode.
 */
abstract class BaseSearchInputView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : SearchInputView(context, attrs, defStyleAttr) {

    internal var engine: SearchEngine? = null

    init {
        // viewModel is declared after this block, so it is not yet initialized while this runs.
        // The cancel button starts hidden.
        findViewById<View>(R.id.searchInputUserSearchCancel).gone()
        setCallBack(SearchInputEngineAdapter(this))
    }

    internal val viewModel = SearchEngineBridge(this)

    fun clearSearch() {
        viewModel.closeSearch()
    }

    fun isSearchActive() = !viewModel.isSearchClosed()

    fun exitSearch() {
        viewModel.dismissSearch()
    }

    open fun onVariantChanged(params: Variant) {}

    /**
     * The view model is attached: the search starts idle.
     */
    fun onAttach() {
        viewModel.resetState()
    }

    /**
     * The panel holding this input is shown again: a search closed meanwhile starts idle again.
     */
    fun onShown() {
        if (viewModel.isSearchClosed()) viewModel.resetState()
    }

    fun onDetach() {
        viewModel.onViewModelDetached()
    }

    /**
     * Replaces any previous engine. The new engine's callback reports results and the selected
     * index back to this view.
     */
    fun setEngine(engine: SearchEngine) {
        this.engine = engine
        engine.setCallback(object : SearchInputCallback {
            override fun onResultsUpdated(result: Variant) {
                this@BaseSearchInputView.onVariantChanged(result)
            }

            override fun onSelectionChanged(index: Int) {
                this@BaseSearchInputView.setSearchMode(index)
            }

            override fun onResultCountChanged(count: Int) {
                this@BaseSearchInputView.viewModel.onSearchResult(count)
            }
        })
    }

    /**
     * Receives the index reported through onSelectionChanged: the clear button shows while a
     * search is running or has results.
     */
    open fun setSearchMode(mode: Int) {
        when (mode) {
            SearchEngineCallback.STATE_SEARCHING, SearchEngineCallback.STATE_SHOWN, SearchEngineCallback.STATE_EMPTY -> showClearButton()
            else -> hideClearButton()
        }
    }

    interface SearchEngine {
        fun setCallback(callback: SearchInputCallback)
        fun onQueryChanged(query: String)
    }

    interface SearchInputCallback {
        fun onSelectionChanged(index: Int)
        fun onResultsUpdated(result: Variant)
        /** The engine's result count: more than 0 shows the results, 0 the empty state. */
        fun onResultCountChanged(count: Int)
    }
}
