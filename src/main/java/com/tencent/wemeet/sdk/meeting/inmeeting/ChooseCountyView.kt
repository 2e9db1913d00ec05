/*
 * Shows a searchable country list driven by a view model of type 74. After inflation it reads the
 * "from" id from the activity's intent, binds the layout, and wires up the list, search box,
 * header and side bar. The binding must be assigned before that wiring runs, because the wiring
 * reads it. Loading on attach and search() send action 1 to the view model, and a clicked row
 * sends action 4. The view model sends back the list contents, search visibility and the final
 * pick through the annotated property methods. A completed pick is posted on the event bus as a
 * country event, and then the activity closes.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout

import androidx.core.content.ContextCompat

import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMView
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.databinding.CountyBinding
import com.tencent.wemeet.sdk.event.CountryListEvent
import com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist.CountryItem
import com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist.CountryListAdapter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist.PinyinConverter
import com.tencent.wemeet.sdk.meeting.inmeeting.view.countrylist.SectionNameResolver
import com.tencent.wemeet.sdk.util.KeyboardHelper

import org.greenrobot.eventbus.EventBus

@WemeetModule(name = "app")
class ChooseCountyView : LinearLayout, AdapterView.OnItemClickListener, MVVMView<StatefulViewModel> {
    internal lateinit var binding: CountyBinding
    internal lateinit var mAdapter: CountryListAdapter
    /**
     * The same list instance is handed to the adapter and to setData; updateCountryList clears and
     * refills it rather than replacing it.
     */
    private val countries: MutableList<CountryItem> = mutableListOf()
    /**
     * Source id sent with view-model requests; it stays 0 when the intent has no "from" extra.
     */
    private var fromId: Long = 0

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
    ) : super(context, attrs, defStyleAttr)

    @VMProperty(name = 561001)
    fun SelectCountryComplete(data: Variant.Map) {
        // Builds the item from the name, shown code and dial code in the map, and posts it before
        // finishing the hosting activity.
        EventBus.getDefault().post(
            CountryListEvent(
                CountryItem(
                    data.getString("country_name"),
                    data.getString("show_country_code"),
                    data.getString("dial_country_code")
                )
            )
        )
        this.activity.finish()
    }

    @SuppressLint("ClickableViewAccessibility")
    fun setupViews() {
        // init data
        mAdapter = CountryListAdapter(this.activity, countries)
        binding.countryList.adapter = mAdapter
        binding.countryList.onItemClickListener = this
        // init header
        val header = binding.headerView
        header.setDefaultAction(activity)
        header.setMiddleText(R.string.wm_choose_country_title)
        // init searchEdit
        binding.searchInput.addTextChangedListener(
            TrimTextWatcher(this)
        )
        // The line under the search box takes the focus colour while the box has focus and the
        // default colour otherwise; a click also forces the focus colour.
        binding.searchInput.setOnFocusChangeListener { view, b ->
            binding.searchInputLine.setBackgroundColor(
                ContextCompat.getColor(
                    activity, if (b) R.color.wm_choose_country_code_input__dev_line_focus
                    else R.color.wm_choose_country_code_input__dev_line_default
                )
            )
        }
        binding.searchInput.setOnClickListener {
            binding.searchInputLine.setBackgroundColor(
                ContextCompat.getColor(
                    activity, R.color.wm_choose_country_code_input__dev_line_focus
                )
            )
        }

        // Touching the list hides the keyboard and resets the line colour; returning false leaves
        // the touch unconsumed, so scrolling and item clicks still work.
        binding.countryList.setOnTouchListener { view, motionEvent ->
            KeyboardHelper.hideKeyboardFromView(this)
            binding.searchInputLine.setBackgroundColor(
                ContextCompat.getColor(
                    activity, R.color.wm_choose_country_code_input__dev_line_default
                )
            )
            false
        }
        // side bar
        binding.sideBar.setOnTouchingLetterChangedListener(SideBarLetterListener(this))
    }

    fun search(text: String) {
        // Search requests use action 1 with the key, a fixed zh_CN language, zeroed paging, count
        // and scene fields, and the source id.
        viewModel.handle(
            1, Variant.ofMap(
                Pair("search_key", text), Pair("language", "zh_CN"),
                Pair("query_type", 0), Pair("result_count", 0), Pair("pagination_index", 0),
                Pair("scene", 0), Pair("from", fromId)
            )
        )
    }

    override val viewModelType: Int
        get() = 74

    override fun onFinishInflate() {
        super.onFinishInflate()
        // A missing intent, missing extras or missing "from" key all fall back to 0; binding is
        // assigned next because setupViews reads it.
        fromId = (this.activity.intent?.extras?.toVariant())?.getInteger("from")?.toLong() ?: 0L
        binding = CountyBinding.bind(this)
        setupViews()
    }

    override fun onViewModelAttached(viewModel: StatefulViewModel) {
        super.onViewModelAttached(viewModel)
        // The first request on attach uses action 1 with only the source id and no search key.
        this.viewModel.handle(
            1, Variant.ofMap(Pair("from", fromId))
        )
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // position is the row index in the list adapter and is sent as action 4.
        KeyboardHelper.hideKeyboardFromView(this)
        this.viewModel.handle(
            4,
            Variant.ofInt(position)
        )
    }

    @VMProperty(name = 561005)
    fun setSearchVisibility(visibility: Boolean) {
        binding.searchInput.visibility = if (visibility) View.VISIBLE else View.GONE
    }

    @VMProperty(name = 561004)
    fun updateCountryList(countryList: Variant.List) {
        val list = countryList.copy()
        countries.clear()
        val sections = mutableListOf<String>()
        var hasSectionName = false
        val cnt = list.sizeDeprecated()
        // An empty list skips the loop and leaves the side bar entries as they were, but the
        // adapter, side bar visibility and empty state below still update.
        if (cnt > 0) {
            for (index in 0 until cnt) {
                val country = list.get(index).asMap()
                val name = country.getString("country_name")
                val country_code = country.getString("show_country_code")
                val dial_code = country.getString("dial_country_code")
                var section = country.getString("section_name")
                // Only non-empty section names are collected for the side bar.
                if (section.isNotEmpty()) {
                    sections.add(section)
                    hasSectionName = true
                }
                val pinyin = PinyinConverter.toPinyin(name)
                val item = CountryItem(name, country_code, dial_code)
                // Uses the given section name when it is non-empty. Otherwise it uses the letter
                // for the name's pinyin, and if that is null, the letter for the raw name.
                // Example: section "A" gives "A", while an empty section derives the key from the
                // name's pinyin.
                item.sectionKey = section.ifEmpty { SectionNameResolver.getSectionLetter(pinyin) } ?: SectionNameResolver.getSectionLetter(name)
                countries.add(item)
            }
            // Side bar entries are set only when at least one item had a section name; distinct
            // keeps first-seen order, so A, A, B becomes A, B.
            if (hasSectionName)
                binding.sideBar.setB(sections.distinct().toTypedArray())
        }
        // The adapter is told whether a non-blank search is active; the side bar shows only when
        // the trimmed search text is empty and is otherwise made invisible while keeping its
        // space.
        mAdapter.setData(countries, binding.searchInput.text.toString().trim().isNotEmpty())
        binding.sideBar.visibility =
            if (binding.searchInput.text.toString().trim().isEmpty()) View.VISIBLE else View.INVISIBLE
        // With no items, the no-result text replaces the list container.
        if (countries.isEmpty()) {
            binding.noResultText.visibility = View.VISIBLE
            binding.listContainer.visibility = View.INVISIBLE
        } else {
            binding.noResultText.visibility = View.INVISIBLE
            binding.listContainer.visibility = View.VISIBLE
        }
    }
}
