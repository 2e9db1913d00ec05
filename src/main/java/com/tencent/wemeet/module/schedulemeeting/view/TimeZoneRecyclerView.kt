/*
 * Lists time zones as a vertical list where each row shows an item's "desc" text and at most one
 * row is selected. setTimeZones fills the adapter from a Variant.List. selectPosition scrolls to a
 * row and selects it through an androidx SelectionTracker. Selection keys are the adapter's stable
 * ids, which equal row positions. The key provider and details lookup turn keys, positions and
 * touches into one another, and each bind reads the tracker to mark its row. Property initializers
 * and init blocks run in order, so the adapter is attached before the tracker is built.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.selection.ItemDetailsLookup
import androidx.recyclerview.selection.ItemKeyProvider
import androidx.recyclerview.selection.SelectionPredicates
import androidx.recyclerview.selection.SelectionTracker
import androidx.recyclerview.selection.StorageStrategy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.ZoneTimeBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter

@WemeetModule(name = "schedule_meeting")
internal class TimeZoneRecyclerView(context: Context, attr: AttributeSet?) :
    RecyclerView(context, attr) {
    /**
     * Rows use the wm_item_timezone layout; the creator lambda builds a TimeZoneViewHolder for
     * each inflated row view.
     */
    private var mAdapter:
            TimeZoneAdapter<Variant.Map> = TimeZoneAdapter({ TimeZoneViewHolder(it) }, R.layout.wm_item_timezone)

    init {
        setAdapter(mAdapter)
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Assigned in the last init block; binds only happen after construction, so bindItem never
     * sees it unset.
     */
    private var selectionTracker: SelectionTracker<Long>

    class TimeZoneAdapter<T : Any>(viewHolderCreator: (view: View) -> BaseViewHolder<T>, layoutId: Int) :
        ListAdapter<T>(viewHolderCreator, layoutId) {

        init {
            setHasStableIds(true)
        }

        // The id is the position, so key 3 always means the fourth row, even after the list is
        // replaced.
        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    /**
     * Inner so each holder can read the outer view's selectionTracker while binding.
     */
    inner class TimeZoneViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
        val binding = ZoneTimeBinding.bind(itemView)
        override fun onBind(position: Int, data: Variant.Map) {
            bindItem(position, data)
        }

        fun bindItem(it: Int,map: Variant.Map) {
            // Text and selected state are set on every bind; with no selection no row is selected.
            val desp = getDescription(map)
            // A row whose position is not in the selection is drawn unselected.
            binding.zoneTime.isSelected = selectionTracker.isSelected(it.toLong())
            binding.zoneTime.text = desp
        }

        fun getItemDetails(): ItemDetailsLookup.ItemDetails<Long> {
            return object : ItemDetailsLookup.ItemDetails<Long>() {
                override val position: Int get() {
                    return layoutPosition
                }

                override val selectionKey: Long? get() {
                    // 要和 RecyclerView 中的 (stable ID)相同
                    return itemId
                }
            }
        }
    }

    class TimeZoneItemDetailsLookup(private var recyclerView: RecyclerView) :
        ItemDetailsLookup<Long>() {
        /**
         * Returns null when the touch is not over a child. The cast assumes every child holder is
         * a TimeZoneViewHolder.
         */
        override fun getItemDetails(e: MotionEvent): ItemDetails<Long>? {
            val view = recyclerView.findChildViewUnder(e.x, e.y)
            if (view != null) {
                val viewHolder = recyclerView.getChildViewHolder(view)
                return (viewHolder as TimeZoneViewHolder).getItemDetails()
            }
            return null
        }
    }

    /**
     * With SCOPE_CACHED, keys and positions resolve only for holders the RecyclerView currently
     * has attached or cached.
     */
    class TimeZoneKeyProvider(scope: Int, private var recyclerView: RecyclerView) :
        ItemKeyProvider<Long>(scope) {
        override fun getKey(position: Int): Long? {
            // Yields null when no adapter is set.
            return recyclerView.adapter?.getItemId(position)
        }

        override fun getPosition(key: Long): Int {
            // Returns NO_POSITION when no holder with that id is currently laid out or cached.
            val resolveView = recyclerView.findViewHolderForItemId(key) ?: return RecyclerView.NO_POSITION
            return resolveView.layoutPosition
        }
    }

    fun setTimeZones(list: Variant.List) {
        val data = ArrayList<Variant.Map>()
        list.forEach {
            data.add(it.asMap().copy())
        }
        // Replaces the whole list, so earlier rows are dropped and not merged.
        mAdapter.replaceAll(data)
    }

    /**
     * 将选项移动至指定 pos
     */
    fun selectPosition(position: Int) {
        (layoutManager as LinearLayoutManager).scrollToPositionWithOffset(position, 0)
        // The single-select predicate makes the tracker clear any earlier selection before
        // selecting this key.
        selectionTracker.select(position.toLong())
        // Added after select, so this observer sees later selection changes, not this one.
        selectionTracker.addObserver(TimeZoneSelectionObserver(this@TimeZoneRecyclerView))
    }

    fun getDescription(item: Variant.Map): String {
        if (item.has("desc")) {
            return item.getString("desc")
        }
        // Items without "desc" show an empty row.
        return ""
    }

    init {
        // SelectionTracker.Builder takes the adapter from this view, which is why this block
        // follows the earlier init that sets it.
        selectionTracker = SelectionTracker.Builder(
            "timeZoneTracker",
            this,
            TimeZoneKeyProvider(ItemKeyProvider.SCOPE_CACHED, this),
            TimeZoneItemDetailsLookup(this),
            StorageStrategy.createLongStorage(),
        ).withSelectionPredicate(
            SelectionPredicates.createSelectSingleAnything(),
        )
            .build()
    }
}
