/*
 * Search result panel that links a search input to a view model. Typed queries go to the view
 * model as a search key. The view model pushes visibility, no-result state, UI text and results
 * back through the VMProperty methods. Results arrive either as a list or as a single section map,
 * and are flattened into header and index rows for WebinarSearchResultRecyclerView. The
 * SearchInputCallback given through setCallback receives updated UI data and the row count, so it
 * must be set before any results arrive.
 */
package com.tencent.wemeet.module.member.view.webinar.search

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.module.member.binding.WebinarSearchResultBinding
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.meeting.inmeeting.view.BaseSearchInputView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.gone
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "member")
class WebinarSearchResultView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), MVVMView<StatefulViewModel>,
    BaseSearchInputView.SearchEngine {
    override val viewModelType: Int = 260706172
    val binding = WebinarSearchResultBinding.inflate(LayoutInflater.from(context), this)

    init {
        // The callback routes list clicks and end-of-list scrolls back into this view's view
        // model.
        binding.searchResultList.setSearchVMInterface(SearchResultCallback(this))
        // A clickable label consumes taps, so touches on the no-result text do not reach the views
        // behind it.
        binding.searchResultNone.setClickable(true)
    }

    /**
     * Called through SearchEngine with the current word. The text is wrapped in a map under the
     * SearchKey field before it is handled.
     */
    override fun onQueryChanged(text: String) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "search $text", null, "unknown_file", "unknown_method", 0)
        viewModel.handle(
            370353,
            Variant.ofMap("WebinarMembersSearchSearchFields_kStringSearchKey" to text)
        )
    }

    @VMProperty(name = 778800)
    fun onSearchResultVisible(state: Boolean) {
        // Every visibility change hides the no-result label. onNoResults shows it again when the
        // view model asks for it.
        binding.searchResultNone.gone()
        setVisible(state)
    }

    @VMProperty(name = 408760)
    fun onNoResults(state: Boolean) {
        binding.searchResultNone.setVisible(state)
    }

    @VMProperty(name = 630222)
    fun onUIUpdate(info: Variant.Map) {
        binding.searchResultNone.text =
            info.getString("WebinarMembersSearchUiDataFields_kStringNoResultText")
        // The map is copied before posting, so the callback later gets this copy. The
        // isInitialized check skips the update if no callback has been set yet.
        val info = info.copy()
        AppContextHolder.post {
            if (::mCallback.isInitialized) {
                mCallback.onResultsUpdated(info.variant)
            }
        }
    }

    @VMProperty(name = 179720)
    fun onReceiveAllResults(list: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, list.toString(), null, "unknown_file", "unknown_method", 0)
        setResults(list)
    }

    @VMProperty(name = 178017)
    fun onReceiveSingleResults(single: Variant) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, single.toString(), null, "unknown_file", "unknown_method", 0)
        // A single section goes through the same flattening as a one-element list.
        setResults(listOf(single))
    }

    private fun setResults(results: List<Variant>) {
        // Each section map becomes one header row followed by one row per entry in its
        // result_list. Example: a section with type 0 and result_list [3, 5] gives a view_type 2
        // header, then {index 3, view_type 0} and {index 5, view_type 0}.
        val displayList = Variant.newList()
        results.map { info ->
            info.copy().asMap()
        }.forEach { typeResult ->
            typeResult.set("view_type", 2) // section
            // The copied section map itself is the header row, so SectionViewHolder reads title,
            // btn_text and btn_visible from it.
            displayList.add(typeResult.variant)
            // type 0 makes rows that use the panelist layout (view type 0). Any other type makes
            // rows with the attendee search result layout (view type 1).
            val viewType = if (typeResult.getInt("type") == 0) {
                0
            } else {
                1
            }
            // These rows carry only the index from result_list and the view type, with no member
            // data.
            typeResult["result_list"].asList().forEach { idx ->
                displayList.add(
                    Variant.ofMap(
                        "index" to idx.asInteger(),
                        "view_type" to viewType
                    ).variant
                )
            }
        }
        binding.searchResultList.setItems(displayList)
        // The count includes header rows. In the example above it is 3.
        mCallback.onResultCountChanged(displayList.sizeDeprecated())
    }

    /**
     * Set through setCallback. setResults uses it directly, while onUIUpdate checks isInitialized
     * first.
     */
    private lateinit var mCallback: BaseSearchInputView.SearchInputCallback

    override fun setCallback(callback: BaseSearchInputView.SearchInputCallback) {
        this.mCallback = callback
    }
}
