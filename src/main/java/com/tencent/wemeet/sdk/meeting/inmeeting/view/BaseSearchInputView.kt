package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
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

    private var engine: SearchEngine? = null

    init {
        // viewModel is declared after this block, so it is not yet initialized while this runs.
        // The cancel button starts hidden.
        gone(findViewById(R.id.searchInputUserSearchCancel))
        setCallBack(SearchInputEngineAdapter(this))
    }

    private val viewModel = SearchEngineBridge(this)

    fun clearSearch() {
        viewModel.clearQuery()
    }

    fun isSearchActive() = viewModel.isSearchActive()

    fun exitSearch() {
        viewModel.exitSearch()
    }

    open fun onVariantChanged(params: Variant) {}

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
        })
    }

    /**
     * Receives the index reported through onSelectionChanged.
     */
    abstract fun setSearchMode(mode: Int)

    interface SearchEngine {
        fun setCallback(callback: SearchInputCallback)
        fun onQueryChanged(query: String)
    }

    interface SearchInputCallback {
        fun onSelectionChanged(index: Int)
        fun onResultsUpdated(result: Variant)
    }
}
