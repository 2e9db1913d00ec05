/*
 * Shows a sectioned contacts list in one RecyclerView, with a second RecyclerView on top that
 * stacks the headers of sections already scrolled past, and swaps in loading or failure layouts as
 * the view model reports load state. onArchListChanged turns each incoming map into a
 * ContactsGeneralInfo, whose init places the section's rows at consecutive adapter positions. The
 * view holders map any position back to its section through findSectionAt. The sticky adapter's
 * items hold header positions, one per leading section, and syncHeaderPositions grows or shrinks
 * that stack from the first fully visible row. onFinishInflate must run before any data arrives,
 * because it creates both lateinit adapters.
 */
package com.tencent.wemeet.module.companycontacts.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.companycontacts.R
import com.tencent.wemeet.module.companycontacts.binding.ArchDivideBinding
import com.tencent.wemeet.module.companycontacts.binding.ArchListViewBinding
import com.tencent.wemeet.module.companycontacts.binding.ArchNormalItemViewBinding
import com.tencent.wemeet.module.companycontacts.binding.ArchRecentContactsItemBinding
import com.tencent.wemeet.module.companycontacts.binding.ArchTitleBinding
import com.tencent.wemeet.module.companycontacts.binding.ContactsCountBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.uikit.binding.LoadingAnimationHelper

@WemeetModule(name = "company_contacts")
class ArchListView(context: Context, attrs: AttributeSet) : ConstraintLayout(context, attrs), MVVMStatefulView {

    private val binding = ArchListViewBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays uninitialized until setupArchList runs from onFinishInflate, so any use before that
     * throws.
     */
    private lateinit var archAdapter: ItemListAdapter<Unit>
    /**
     * Items are main-list header positions, and entry i always comes from contacts[i].headerPos.
     * syncHeaderPositions only appends at index items.size and only removes from the end, so the
     * stack is always a prefix of the sections.
     */
    private lateinit var suckTopAdapter: ItemListAdapter<Int>

    var deptClickCallback: (() -> Unit)? = null

    /**
     * Total main-list rows across all sections, equal to the last section's basePos plus its
     * itemCount.
     */
    internal var itemCount: Int = 0
    /**
     * Sections in adapter order, where each basePos equals the previous section's end;
     * findSectionAt relies on this.
     */
    private val contacts: ArrayList<ContactsGeneralInfo> = arrayListOf()

    /**
     * One section's data plus where its rows sit in the main list, in a fixed order: optional
     * header, dataListCount content rows, optional load-more row, optional count row.
     */
    class ContactsGeneralInfo(
        val basePos: Int,
        val headerVisible: Boolean,
        var headerNameText: String,
        val headerCountVisible: Boolean,
        var headerCountText: String,
        val loadMoreVisible: Boolean,
        val loadMoreIsFold: Boolean,
        var loadMoreText: String,
        var dataListCount: Int,
        var dataIsFold: Boolean,
        val level: Int,
        var dataSectionType: Int
    ) {
        // A row that is absent gets -1 as its position, so callers must check for -1 before
        // comparing positions.
        val headerPos: Int
        val contentPos: Int
        private val dataEndPos: Int
        val loadMorePos: Int
        val countPos: Int
        val itemCount: Int

        // Example: basePos 10, header and load-more visible, dataListCount 3, level 1 and count
        // shown give headerPos 10, contentPos 11, loadMorePos 14, countPos 15 and itemCount 6, so
        // the next section starts at 16.
        init {
            var p: Int = basePos

            if (headerVisible) {
                headerPos = p++
            } else {
                headerPos = -1
            }

            contentPos = p
            p += dataListCount

            dataEndPos = p

            if (loadMoreVisible) {
                loadMorePos = p++
            } else {
                loadMorePos = -1
            }

            // At level 0 no count row is added, and headerCountVisible only affects the count
            // label inside the header.
            if (level > 0 && headerCountVisible) {
                countPos = p++
            } else {
                countPos = -1
            }

            itemCount = p - basePos
        }
    }

    companion object {}

    override val viewModelMetadata: ViewModelMetadata get() {
        return ViewModelMetadata.of(341950355)
    }

    /**
     * The main list has no item animator, so notifyItemChanged and full refreshes redraw rows at
     * once without animation.
     */
    private fun setupArchList() {
        archAdapter = ArchListAdapter(this)
        binding.archListRecycler.adapter = archAdapter
        binding.archListRecycler.layoutManager = LinearLayoutManager(context)
        binding.archListRecycler.setHasFixedSize(true)
        binding.archListRecycler.itemAnimator = null
        binding.archListRecycler.addOnScrollListener(ArchListScrollListener(this))
    }

    private fun setupHeaderList() {
        suckTopAdapter = HeaderAdapter(this)
        binding.suckTopListRecycler.adapter = suckTopAdapter
        binding.suckTopListRecycler.layoutManager = LinearLayoutManager(context)
        // Unlike the main list, this list grows and shrinks with the header stack, so fixed size
        // stays off and the list re-measures as items change.
        binding.suckTopListRecycler.setHasFixedSize(false)
        binding.suckTopListRecycler.itemAnimator = null
    }

    /**
     * Scans in order and returns the first section whose end lies past position; because sections
     * are contiguous from 0, this is the section that owns the row. Example: sections of 6 and 4
     * rows, position 7 fails 7 < 6 and matches 7 < 10. A position at or past itemCount, or any
     * call while contacts is empty, throws.
     */
    internal fun findSectionAt(position: Int): ContactsGeneralInfo {
        contacts.forEach { info ->
            if (position < info.basePos + info.itemCount) {
                return info
            }
        }

        throw IllegalStateException("Can not find ContactsGeneralInfo, pos = $position")
    }

    @SuppressLint("NotifyDataSetChanged")
    private fun refreshAdapter(isFirst: Boolean) {
        if (isFirst) {
            post {
                refreshAdapter(false)
            }
        } else {
            // The add pass runs first and pushes headers now scrolled past; the remove pass then
            // drops stale entries, including any beyond the current section count.
            syncHeaderPositions(true)
            syncHeaderPositions(false)
            suckTopAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The test pos + index > headerPos shifts the first fully visible row by the number of headers
     * already stacked. Example: headers at 0, 5 and 12 with an empty stack; at pos 3, 3+0 > 0 adds
     * 0 and 3+1 > 5 stops; at pos 5, 5+1 > 5 adds 5 and 5+2 > 12 stops.
     */
    internal fun syncHeaderPositions(add: Boolean) {
        val manager = binding.archListRecycler.layoutManager as LinearLayoutManager
        val pos = manager.findFirstCompletelyVisibleItemPosition()
        // Leaves the stack unchanged when no row is fully visible, as before the first layout or
        // with an empty list.
        if (pos < 0) {
            return
        }

        if (add) {
            var index = suckTopAdapter.items.size
            while (index < contacts.size) {
                val item = contacts[index]

                // A section without a header fails this test (-1), so the add pass stops there and
                // no later header gets stacked.
                if (item.headerPos != -1 && pos + index > item.headerPos) {
                    LoggerHolder.log(6, LogTag.DEFAULT.name, "add item, pos = $index, headerPos = ${item.headerPos}", null, "unknown_file", "unknown_method", 0)
                    suckTopAdapter.items.add(item.headerPos)
                    suckTopAdapter.notifyItemChanged(index)
                    index++
                } else {
                    break
                }
            }
        } else {
            // Trims entries whose sections no longer exist, for example after new data with fewer
            // sections.
            while (suckTopAdapter.items.size > contacts.size) {
                val index = suckTopAdapter.items.size - 1
                suckTopAdapter.items.removeAt(index)
                suckTopAdapter.notifyItemChanged(index)
            }

            // Pops from the top while that section's header is no longer above the shifted row.
            // Example: stack [0, 5] at pos 4: 4+1 > 5 fails, so 5 is removed; then 4+0 > 0 holds
            // and 0 stays. The check reads the current contacts entry, not the stored value.
            while (suckTopAdapter.items.size > 0) {
                val index = suckTopAdapter.items.size - 1
                val item = contacts[index]

                if (pos + index > item.headerPos) {
                    break
                }

                LoggerHolder.log(6, LogTag.DEFAULT.name, "remove item, pos = $index, headerPos = ${item.headerPos}", null, "unknown_file", "unknown_method", 0)
                suckTopAdapter.items.removeAt(index)
                suckTopAdapter.notifyItemChanged(index)
            }
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @VMProperty(name = 576222)
    fun onArchListChanged(data: Variant.List) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data.size = ${data.size}", null, "unknown_file", "unknown_method", 0)

        // While the loop runs, itemCount also serves as the running base position, so it must be
        // zeroed before sections are built.
        itemCount = 0
        contacts.clear()

        data.forEach { item ->
            val map = item.asMap()

            val info = ContactsGeneralInfo(
                itemCount,
                map.getBoolean("ArchListContactsFields_kBooleanDataListHeaderVisible"),
                map.getString("ArchListContactsFields_kStringDataTitle"),
                map.getBoolean("ArchListContactsFields_kBooleanDataShowCount"),
                map.getString("ArchListContactsFields_kStringDataCountText"),
                map.getBoolean("ArchListContactsFields_kBooleanDataLoadMoreVisible"),
                !map.getBoolean("ArchListContactsFields_kBooleanDataLoadMoreEnable"),
                map.getString("ArchListContactsFields_kStringDataLoadMoreText"),
                map.getInt("ArchListContactsFields_kIntegerDataListCount"),
                map.getBoolean("ArchListContactsFields_kBooleanDataIsFold"),
                map.getInt("ArchListContactsFields_kIntegerDataPageLevel"),
                map.getInt("ArchListContactsFields_kIntegerDataSectionType")
            )

            LoggerHolder.log(6, LogTag.DEFAULT.name, "dataSectionType = ${info.dataSectionType}, dataListCount = ${info.dataListCount}, level = ${info.level}", null, "unknown_file", "unknown_method", 0)
            LoggerHolder.log(6, LogTag.DEFAULT.name, "headerVisible = ${info.headerVisible}, loadMoreVisible = ${info.loadMoreVisible}", null, "unknown_file", "unknown_method", 0)

            itemCount += info.itemCount

            contacts.add(info)
        }

        // The main list refreshes at once, while the sticky stack waits for the posted refresh so
        // it is measured against the new layout.
        archAdapter.notifyDataSetChanged()

        refreshAdapter(true)

        // The range sent to the view model covers content rows only: begin 0, end the sum of
        // dataListCount. Example: sections with 3 and 4 data rows send end 7, even though headers
        // and extra rows make the adapter longer.
        val msg = Variant.ofMap()
        msg.set("ArchListResetArchItemBindIndexsFields_kIntegerBegin", 0)

        var end = 0
        contacts.forEach { info ->
            end += info.dataListCount
        }
        msg.set("ArchListResetArchItemBindIndexsFields_kIntegerEnd", end)

        getViewModel().handle(730942, msg)
    }

    @VMProperty(name = 552532)
    fun onDataLoadStateChanged(data: Variant.Map) {
        // Every layout is hidden first, so each load type shows only what its own branch turns
        // back on.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data = $data", null, "unknown_file", "unknown_method", 0)

        // set loading layout visibility GONE
        binding.loadingLayout.visibility = GONE

        // set load failed layout visibility GONE
        binding.loadFailedLayout.visibility = GONE

        // set arch list visibility GONE
        binding.archListRecycler.visibility = GONE

        // set suck-top list visibility GONE
        binding.suckTopListRecycler.visibility = GONE

        // Type 0 shows both lists; types 2 and 1 show only their own layout, gated by the visible
        // flag, and leave both lists hidden.
        when (val loadType = data.getInt("ArchListDataLoadStateFields_kIntegerLoadingType")) {
            0 -> {

                // stop loading animation
                LoadingAnimationHelper.cancelLoadingAnimation(binding.loadingIcon)

                // set arch list visibility VISIBLE
                binding.archListRecycler.visibility = VISIBLE

                // set suck-top list visibility VISIBLE
                binding.suckTopListRecycler.visibility = VISIBLE
            }
            2 -> {

                // start loading animation
                LoadingAnimationHelper.startLoadingAnimation(binding.loadingIcon)

                // set loading layout visibility
                binding.loadingLayout.visibility = if (data.getBoolean("ArchListDataLoadStateFields_kBooleanVisible")) VISIBLE else GONE

                // set loading tips wording
                binding.loadingTips.text = data.getString("ArchListDataLoadStateFields_kStringWording")
            }
            1 -> {

                // stop loading animation
                LoadingAnimationHelper.cancelLoadingAnimation(binding.loadingIcon)

                // set load failed layout visibility
                binding.loadFailedLayout.visibility = if (data.getBoolean("ArchListDataLoadStateFields_kBooleanVisible")) VISIBLE else GONE

                // set load failed tips wording
                binding.loadFailedTips.text = data.getString("ArchListDataLoadStateFields_kStringWording")

                // set reload button visibility
                binding.reloadButton.visibility = if (data.getBoolean("ArchListDataLoadStateFields_kBooleanReloadBtnVisible")) VISIBLE else GONE

                // set reload button text
                binding.reloadButton.text = data.getString("ArchListDataLoadStateFields_kStringReloadBtnText")
            }
            else -> {
                // An unknown type is logged, the animation stops, and every layout stays hidden.
                LoggerHolder.log(1, LogTag.DEFAULT.name, "Invalid loadType = $loadType", null, "unknown_file", "unknown_method", 0)

                // stop loading animation
                LoadingAnimationHelper.cancelLoadingAnimation(binding.loadingIcon)
            }
        }
    }

    /**
     * Cancels the loading animation so it does not keep running after the view leaves the window.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        // stop loading animation
        LoadingAnimationHelper.cancelLoadingAnimation(binding.loadingIcon)
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        setupArchList()
        setupHeaderList()

        binding.reloadButton.setOnThrottleClickListener { }
    }

    inner class ArchViewHolder(itemView: View) : BaseViewHolder<Unit>(itemView) {

        private val binding = ArchNormalItemViewBinding.bind(itemView)

        /**
         * Passes the section level and the row's index within the content, which is position minus
         * contentPos. Example: contentPos 11 and position 13 give index 2.
         */
        override fun onBind(position: Int, item: Unit) {
            val info = findSectionAt(position)

            binding.itemView.updatePosition(info.level, position - info.contentPos)
            // The lambda reads deptClickCallback when clicked, not when bound, so reassigning this
            // view's callback later still takes effect.
            binding.itemView.deptClickCallback = { deptClickCallback?.invoke() }
        }
    }

    inner class LastItemViewHolder(itemView: View) : BaseViewHolder<Unit>(itemView) {

        private val binding = ArchRecentContactsItemBinding.bind(itemView)

        override fun onBind(position: Int, item: Unit) {
            val info = findSectionAt(position)
            // True only for the section's final row. Example: basePos 10, itemCount 6, so only
            // position 15 qualifies; with a load-more or count row present, no content row
            // qualifies.
            val isLastItem = (info.basePos + info.itemCount - 1 == position)

            LoggerHolder.log(6, LogTag.DEFAULT.name, "isLastItem = $isLastItem", null, "unknown_file", "unknown_method", 0)
            binding.itemView.updateSelection(position - info.contentPos, isLastItem)
        }
    }

    inner class CountViewHolder(itemView: View) : BaseViewHolder<Unit>(itemView) {

        private val binding = ContactsCountBinding.bind(itemView)

        override fun onBind(position: Int, item: Unit) {
            val info = findSectionAt(position)
            binding.countView.text = info.headerCountText
        }
    }

    inner class LoadMoreViewHolder(itemView: View) : BaseViewHolder<Unit>(itemView) {

        private val binding = ArchTitleBinding.bind(itemView)

        override fun onBind(position: Int, item: Unit) {
            val info = findSectionAt(position)

            binding.titleView.text = info.loadMoreText

            val resId: Int
            if (info.loadMoreIsFold) {
                resId = R.drawable.wm_company_contacts_icon_arrow_up
            } else {
                resId = R.drawable.wm_company_contacts_icon_arrow_down
            }

            binding.titleView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resId, 0)

            binding.root.setOnThrottleClickListener { }
        }
    }

    /**
     * item is the main-list header position stored in the stack; the holder binds the same header
     * layout with isSticky true.
     */
    inner class ItemViewHolder(private val containerView: View) : BaseViewHolder<Int>(containerView) {

        private val headViewHolder: HeadViewHolder = HeadViewHolder(containerView)

        override fun onBind(position: Int, item: Int) {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "pos = $position, item = $item", null, "unknown_file", "unknown_method", 0)

            headViewHolder.bindHeader(item, true)
        }
    }

    inner class HeadViewHolder(private val containerView: View) : BaseViewHolder<Unit>(containerView) {

        private val binding = ArchDivideBinding.bind(containerView)

        /**
         * pos is used only to find the section. The divider shows only outside the sticky list and
         * never above the first section (basePos 0).
         */
        fun bindHeader(pos: Int, isSticky: Boolean) {
            val info = findSectionAt(pos)

            binding.divideLayout.visibility = if (!isSticky && info.basePos > 0) VISIBLE else GONE
            binding.nameView.text = info.headerNameText
            binding.countView.visibility = if (info.headerCountVisible) VISIBLE else GONE
            binding.countView.text = info.headerCountText

            val arrowRes = if (info.dataIsFold) {
                R.drawable.wm_company_contacts_icon_arch_head_item_arrow_up
            } else {
                R.drawable.wm_company_contacts_icon_arch_head_item_arrow_down
            }
            binding.foldIcon.setImageResource(arrowRes)
            binding.root.setOnThrottleClickListener { }
        }

        /**
         * A main-list header binds by its own position, which findSectionAt resolves to the
         * section it opens.
         */
        override fun onBind(position: Int, item: Unit) {
            bindHeader(position, false)
        }
    }
}
