/*
 * Shows a search panel driven by a view model. The view model pushes the result list, UI texts and
 * control flags into the @VMProperty methods. Result maps are turned into CompanyContactsState
 * items, which SearchAdapter shows in a RecyclerView. Tapping a row sends a select request keyed
 * by app_uid back to the view model. Cancel, clear, text changes and scrolling are wired once the
 * layout is inflated. The host closes the panel through closeCallback.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.binding.SearchFragmentLayoutBinding
import com.tencent.wemeet.module.companycontacts.binding.SearchUserItemBinding
import com.tencent.wemeet.module.companycontacts.state.CompanyContactsState
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.util.KeyboardHelper
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "company_contacts")
class SearchFragmentView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), MVVMStatefulView {

    /**
     * Inflates the layout into this view during construction, so the binding exists before init
     * and onFinishInflate use it.
     */
    internal val binding = SearchFragmentLayoutBinding.inflate(LayoutInflater.from(context), this)

    /**
     * The adapter gets this view, and setListItems replaces its items list as a whole.
     */
    private val adapter: ItemListAdapter<CompanyContactsState> = SearchAdapter(this)

    init {
        binding.searchListView.adapter = adapter
        binding.searchListView.layoutManager = LinearLayoutManager(context)
        // The list's size does not depend on its content. Animations are off, so a full
        // notifyDataSetChanged redraw happens without item animations.
        binding.searchListView.setHasFixedSize(true)
        binding.searchListView.itemAnimator = null
    }

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(1046498120)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Cancel only calls the host's closeCallback, and does nothing if no host has set one.
        binding.cancelText.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            closeCallback?.invoke()
        }

        // Clearing is handled locally by resetSearch, without a request to the view model.
        binding.clearInput.setOnThrottleClickListener {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
            resetSearch()
        }

        // Makes the soft keyboard show a search action key instead of enter.
        binding.searchInput.imeOptions = EditorInfo.IME_ACTION_SEARCH
        binding.searchInput.addTextChangedListener(SearchTextWatcher(this))

        binding.searchListView.addOnScrollListener(SearchScrollListener(this))

        // Posted so the keyboard is requested after the view is attached, when the input can take
        // focus.
        post {
            KeyboardHelper.showKeyboard(binding.searchInput)
        }
    }

    override fun onActivityLifecycleEvent(event: Lifecycle.Event) {
        super.onActivityLifecycleEvent(event)
        when (event) {
            // Only ON_STOP is handled: the keyboard is hidden when the activity stops.
            Lifecycle.Event.ON_STOP -> onStop()
            else -> {}
        }
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        // Sends an initial request to the view model as soon as it attaches.
        getViewModel().handle(453004)
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun setListItems(items: List<CompanyContactsState>) {
        adapter.items.clear()
        adapter.items.addAll(items)
        adapter.notifyDataSetChanged()
    }

    /**
     * Set by the host; it is read only by the cancel button.
     */
    var closeCallback: (() -> Unit)? = null

    /**
     * Hides the keyboard before notifying the view model; it is called from outside this view.
     */
    fun cancelSearch() {
        KeyboardHelper.hideKeyboardFromView(binding.searchInput)
        getViewModel().handle(874250)
    }

    @VMProperty(name = 473338)
    fun onSearchListChanged(data: Variant.List) {
        val queryList = mutableListOf<CompanyContactsState>()
        data.forEachIndexed { pos, v ->
            v.asMap().let {
                val item = CompanyContactsState().apply {
                    selectedTab = it.getInt("select_type")
                    showHeader = it.getBoolean("select_btn_visible")
                    subtitle = it.getString("nickname")
                    hint = it.getString("department")
                    // nick_name copies the subtitle set just above, so subtitle must be assigned
                    // before this map is built. app_uid stored here is what sendSelectRequest
                    // sends later.
                    user = Variant.ofMap().apply {
                        set("app_id", it.getString("app_id"))
                        set("app_uid", it.getString("app_uid"))
                        set("nick_name", subtitle)
                        set("avatar_type", it.getString("avatar_type"))
                        set("avatar", it.getString("avatar"))
                        set("avatar_token", it.getString("avatar_token"))
                        LoggerHolder.log(6, LogTag.DEFAULT.name, "avatar_token = ***", null, "unknown_file", "unknown_method", 0)
                    }
                }
                LoggerHolder.log(6, LogTag.DEFAULT.name, "pos = $pos, selectType = ${item.selectedTab}", null, "unknown_file", "unknown_method", 0)
                queryList.add(item)
            }
        }
        // The two visibilities are always opposite, so exactly one of the empty text and the list
        // shows.
        binding.emptySearchText.visibility = if (queryList.isEmpty()) VISIBLE else GONE
        binding.searchListView.visibility = if (queryList.isNotEmpty()) VISIBLE else GONE
        setListItems(queryList)
    }

    @VMProperty(name = 746990)
    fun onUiControl(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        // The view model can ask for the same local reset that the clear button performs.
        if (data.getBoolean("QueryListUiControlFields_kBooleanClearSearchKey")) {
            resetSearch()
        }
    }

    internal fun resetSearch() {
        // setText fires the text watcher, so it is skipped when the input is already empty.
        if (binding.searchInput.text.isNotEmpty()) {
            binding.searchInput.setText("")
        }
        // After a reset the list shows blank with no "no results" text, until new results arrive.
        binding.emptySearchText.visibility = GONE
        binding.searchListView.visibility = VISIBLE
        setListItems(mutableListOf())
    }

    @VMProperty(name = 137229)
    fun onUiUpdate(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)
        // All three labels come from the view model instead of local resources.
        binding.searchInput.hint = data.getString("QueryListUiUpdateFields_kStringSearchEditTips")
        binding.emptySearchText.text = data.getString("QueryListUiUpdateFields_kStringSearchEditEmptyTips")
        binding.cancelText.text = data.getString("QueryListUiUpdateFields_kStringSearchCancel")
    }

    @VMProperty(name = 1032461)
    fun onShowQueryListLoading(type: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "type = $type", null, "unknown_file", "unknown_method", 0)
    }

    private fun onStop() {
        KeyboardHelper.hideKeyboardFromView(binding.searchInput)
    }

    /**
     * Inner class so its rows can reach the outer view's view model through
     * this@SearchFragmentView.
     */
    inner class ItemViewHolder(itemView: View) : BaseViewHolder<CompanyContactsState>(itemView) {

        internal val binding = SearchUserItemBinding.bind(itemView)

        override fun onBind(pos: Int, item: CompanyContactsState) {
            binding.contentItem.bindItem(item)

            // Callbacks are reassigned on every bind, so a recycled row always acts on its current
            // item. The select state passed in is not used.
            binding.contentItem.itemSelectCallback = { isSelected ->
                LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
                sendSelectRequest(item)
            }

            // A tap on the row body sends the same request as the select icon.
            binding.contentItem.itemClickCallback = {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
                sendSelectRequest(item)
            }
        }

        /**
         * Only the item's app_uid is sent; the new selection state comes back from the view model.
         */
        private fun sendSelectRequest(item: CompanyContactsState) {
            this@SearchFragmentView.getViewModel().handle(
                285724,
                Variant.ofMap().apply {
                    set("QueryListUpdateSelectQueryListFields_kStringAppUid", item.user.get("app_uid"))
                }
            )
        }
    }

    companion object
}
