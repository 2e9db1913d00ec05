/*
 * Hosts a search input, a member result list, and loading and failure panels. Once a view model is
 * attached, this view acts as the input's search engine: each query goes to the view model, and
 * results return through handleListChanged to fill the list. A tapped row is sent back as a copy.
 * handleRequestStatus switches between the loading, list and failure panels, and drives the
 * activity's loading dialog when the host is a BaseActivity.
 */
package com.tencent.wemeet.module.member.view.openappshare

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.tencent.wemeet.module.member.databinding.SearchMembersContainerBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.base.BaseActivity
import com.tencent.wemeet.sdk.base.widget.list.AvatarListAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.BaseSearchInputView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "member")
class SearchMembersContainerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), AvatarListAdapter.OnItemClickListener<Variant>,
    MVVMView<StatefulViewModel>, BaseSearchInputView.SearchEngine {
    private val binding = SearchMembersContainerBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Set by the search input through setCallback. It is only told the result count, and it is
     * skipped while null.
     */
    private var callback: BaseSearchInputView.SearchInputCallback? = null

    override val viewModelType: Int = 866197135

    init {
        orientation = VERTICAL
    }

    fun setSearchEditEnabled(enabled: Boolean) {
        binding.searchInputView.setSearchEditEnable(enabled)
    }

    fun setOnSearchCancelListener(listener: () -> Unit) {
        binding.searchInputView.setOnSearchCancelListener(listener)
    }

    /**
     * The button's visibility is set by the reload_visible flag of a failure status in
     * handleRequestStatus.
     */
    fun setReloadClickListener(action: () -> Unit) {
        binding.reloadButton.setOnClickListener {
            action.invoke()
        }
    }

    override fun onQueryChanged(key: String) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "[android]share open app search key: $key", null,
            "unknown_file", "unknown_method", 0
        )
        viewModel.handle(663322816, Variant.ofString(key))
    }

    /**
     * The search engine, the input setup and the row click listener are wired only here. As a
     * result, queries and row taps, which both call viewModel.handle, reach this view only after a
     * view model is attached.
     */
    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        binding.searchInputView.setEngine(this)
        binding.searchInputView.setUp()
        binding.memberListView.setOnItemClickListener(this)
    }

    override fun onViewModelDetached() {
        super.onViewModelDetached()
        // Pairs with the setUp done on attach by detaching the search input.
        binding.searchInputView.onDetach()
    }

    override fun onItemClick(position: Int, data: Variant) {
        // The view model receives a copy of the row's Variant rather than the instance held by the
        // list.
        viewModel.handle(237303756, data.copy())
    }

    /**
     * A long press on a row does nothing more than a click does not.
     */
    override fun onItemLongClick(position: Int, item: Variant) {}

    @VMProperty(name = 363286651)
    fun handleListChanged(data: Variant.List) {
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "[android]share open app search result: ${data.sizeDeprecated()}", null,
            "unknown_file", "unknown_method", 0
        )
        // Only items whose type() equals 7 are copied into the list; any other item is logged and
        // dropped, so the list can end up shorter than data.
        val dataWithTypeMap = data.mapNotNullTo(ArrayList<Variant>()) {
            if (it.type() == 7) {
                it.copy()
            } else {
                LoggerHolder.log(
                    6, LogTag.DEFAULT.name, "[android]share open app search : invalid item", null,
                    "unknown_file", "unknown_method", 0
                )
                null
            }
        }
        binding.memberListView.setItems(dataWithTypeMap)
        callback ?: return
        // The reported count is the size of data before filtering, so it includes dropped items.
        callback?.onResultCountChanged(data.sizeDeprecated())
    }

    /**
     * This is not a view model property. Callers pass a map with an int status: 0 is loading, 1 is
     * success and 2 is failure. Any other value is only logged, with the panels left as they were,
     * and a map without status is logged and ignored.
     */
    fun handleRequestStatus(data: Variant.Map) {
        if (!data.has("status")) {
            LoggerHolder.log(1, LogTag.DEFAULT.name, "invalid data", null, "unknown_file", "unknown_method", 0)
            return
        }
        val status = data.getInt("status")
        when (status) {
            // loading
            0 -> {
                binding.loadingView.visibility = View.VISIBLE
                binding.failView.visibility = View.GONE
                binding.memberListView.visibility = View.GONE
                // Without loading_text, the loading dialog receives an empty string as its text.
                val loadingText = if (data.has("loading_text")) {
                    data.getString("loading_text")
                } else {
                    ""
                }
                // The activity's loading dialog is used only when the host activity is a
                // BaseActivity; otherwise only the in-view panels change.
                if (activity is BaseActivity) {
                    (activity as BaseActivity).showLoading(loadingText, false)
                }
            }
            // success
            1 -> {
                binding.loadingView.visibility = View.GONE
                binding.failView.visibility = View.GONE
                binding.memberListView.visibility = View.VISIBLE

                if (activity is BaseActivity) {
                    (activity as BaseActivity).dismissLoading()
                }
            }
            // failure
            2 -> {
                binding.loadingView.visibility = View.GONE
                binding.failView.visibility = View.VISIBLE
                binding.memberListView.visibility = View.GONE

                // Title and subtitle are shown only when present and non-empty, so a failure
                // status without them hides those lines.
                if (data.has("title") && data.getString(
                        "title"
                    ).isNotEmpty()
                ) {
                    binding.failTitleText.visibility = View.VISIBLE
                    binding.failTitleText.text = data.getString("title")
                } else {
                    binding.failTitleText.visibility = View.GONE
                }

                if (data.has("sub_title") && data.getString(
                        "sub_title"
                    ).isNotEmpty()
                ) {
                    binding.failSubTitleText.visibility = View.VISIBLE
                    binding.failSubTitleText.text = data.getString("sub_title")
                } else {
                    binding.failSubTitleText.visibility = View.GONE
                }

                binding.reloadButton.visibility =
                    if (data.getBoolean("reload_visible")) View.VISIBLE else View.GONE
                // Without a non-empty reload_text, the button keeps its previous label.
                if (data.has("reload_text") && data.getString(
                        "reload_text"
                    ).isNotEmpty()
                ) {
                    binding.reloadButton.text = data.getString("reload_text")
                }

                if (activity is BaseActivity) {
                    (activity as BaseActivity).dismissLoading()
                }
            }
            else -> {
                LoggerHolder.log(1, LogTag.DEFAULT.name, "unknow status", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    @VMProperty(name = 732653375)
    fun handleSearchPlaceholderString(hint: String) {
        binding.searchInputView.setSearchHintText(hint)
    }

    /**
     * The search input registers its callback here, and handleListChanged then reports result
     * counts to it.
     */
    override fun setCallback(callback: BaseSearchInputView.SearchInputCallback) {
        this.callback = callback
    }
}
