/*
 * Adapts a mutable item list to a RecyclerView and turns touches on each row into item callbacks.
 * RecyclerView's onCreateViewHolder goes to onCreateItemViewHolder, which asks the subclass for a
 * holder, gives its row a touch listener and replaces the row's accessibility click action. Taps,
 * long presses and accessibility clicks all go through dispatchItemClick or dispatchLongClick.
 * Those methods call the registered OnItemClickListener if there is one, and otherwise the holder.
 * The list-changing methods edit items first and then send the matching notify call, so
 * getItemCount already reports the new size when RecyclerView reacts.
 */
package com.tencent.wemeet.sdk.base.widget.list

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.GestureDetectorCompat
import androidx.core.view.ViewCompat
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import androidx.core.view.accessibility.AccessibilityViewCommand
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

abstract class AvatarListAdapter<T : Any>(items: List<T>):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A copy of the constructor list, so later edits don't touch the caller's list.
     * submitListWithDiff replaces it, and the other changing methods edit it in place.
     */
    var items: MutableList<T> = items.toMutableList()

    companion object {}

    abstract fun createItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T>

    open fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<T> {
        val holder = createItemViewHolder(parent, viewType)
        // A touch listener supplied by the holder takes priority. Otherwise each holder gets its
        // own ItemTouchListener bound to that holder and this adapter.
        val listener = holder.getTouchListener() ?: ItemTouchListener(parent, holder, this)
        holder.itemView.setOnTouchListener(listener)
        holder.itemView.isClickable = holder.isItemClickable()

        // Accessibility clicks then go to onAccessibilityClick, so a screen reader can activate a
        // row that only reacts to touch events and has no click listener.
        ViewCompat.replaceAccessibilityAction(holder.itemView, AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK, null) {
                host, args -> onAccessibilityClick(holder, host, args)
        }

        return holder
    }

    /**
     * A row with a click listener is clicked normally. Otherwise the same dispatch as a tap runs,
     * and it returns false only when the holder has no adapter position.
     */
    private fun onAccessibilityClick(holder: BaseViewHolder<T>, host: View, args: AccessibilityViewCommand.CommandArguments?): Boolean {
        if (host.hasOnClickListeners()) {
            host.performClick()
            return true
        } else {
            return dispatchItemClick(holder)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as BaseViewHolder<T>, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        bindItemWithPayloads(holder as BaseViewHolder<T>, position, payloads)
    }

    /**
     * return true: 点击事件已传递给ItemClickListener或ViewHolder，或位置越界
     * return false: 位置为RecyclerView.NO_POSITION，点击事件没有被传递
     */
    internal fun dispatchItemClick(holder: BaseViewHolder<T>): Boolean {
        // The position is read when the click happens, not captured at bind time, so rows shifted
        // by inserts or removals still report their current index.
        val pos = holder.adapterPosition
        if (RecyclerView.NO_POSITION == pos) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "pos is RecyclerView.NO_POSITION", null, "unknown_file", "unknown_method", 0)
            return false
        }
        // A position outside the list still counts as handled (true), but no callback runs.
        if (pos < 0 || pos >= itemCount) {
            return true
        }
        // A registered listener replaces the holder's own handling: onClick2 runs only when no
        // listener is set.
        mOnItemClickListener?.let {
            it.onItemClick(pos, getItem(pos))
            return@dispatchItemClick true
        }
        holder.onClick2(pos, getItem(pos))
        return true
    }

    /**
     * Follows dispatchItemClick step by step but returns nothing, because a long press needs no
     * handled flag.
     */
    internal fun dispatchLongClick(holder: BaseViewHolder<T>) {
        val pos = holder.adapterPosition
        if (RecyclerView.NO_POSITION == pos) {
            LoggerHolder.log(3, LogTag.DEFAULT.name, "pos is RecyclerView.NO_POSITION", null, "unknown_file", "unknown_method", 0)
            return
        }
        if (pos < 0 || pos >= itemCount) {
            return
        }
        mOnItemClickListener?.let {
            it.onItemLongClick(pos, getItem(pos))
            return@dispatchLongClick
        }
        holder.onLongClick(pos, getItem(pos))
    }

    override fun getItemCount(): Int = items.size

    /**
     * Out-of-range positions throw from the list unless a subclass overrides this.
     */
    open fun getItem(pos: Int): T = items[pos]

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return onCreateItemViewHolder(parent, viewType)
    }

    open fun bindItem(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(position, getItem(position))
    }

    open fun bindItemWithPayloads(holder: BaseViewHolder<T>, position: Int, payloads: MutableList<Any>) {
        // Under RecyclerView's contract, an empty payload list means a full rebind. Any payload,
        // such as the item passed by replaceItemAt, goes to bindPayloads instead.
        if (payloads.isEmpty()) {
            bindItem(holder, position)
        } else {
            holder.bindPayloads(position, getItem(position), payloads)
        }
    }

    open interface OnItemClickListener<in T> {
        fun onItemClick(position: Int, item: T)
        /**
         * Has an empty default body, so implementers need only the other two methods.
         */
        fun defaultItemClick(position: Int, item: T){}
        fun onItemLongClick(position: Int, item: T)
    }

    fun setOnItemClickListener(listener: OnItemClickListener<T>) {
        mOnItemClickListener = listener
    }

    /**
     * Holds one listener per adapter, and setting a new one replaces the old.
     */
    private var mOnItemClickListener: OnItemClickListener<T>? = null

    private class ItemTouchListener<T : Any>(parent: ViewGroup, holder: BaseViewHolder<T>, adapter: AvatarListAdapter<T>) : View.OnTouchListener {
        private var gestureDetector: GestureDetectorCompat? = null
        private lateinit var mHolder: BaseViewHolder<T>
        private lateinit var mAdapter: AvatarListAdapter<T>
        private lateinit var mContext: Context

        init{
            mContext = parent.context
            mHolder = holder
            mAdapter = adapter
        }

        @SuppressLint("ClickableViewAccessibility")
        override fun onTouch(v: View?, event: MotionEvent): Boolean {
            // After the first event the detector already exists, and this return leaves onTouch
            // with its result.
            gestureDetector?.apply {
                return this.onTouchEvent(event)
            }

            val listener = object : GestureDetector.SimpleOnGestureListener() {
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    return mAdapter.dispatchItemClick(mHolder)
                }

                override fun onLongPress(e: MotionEvent) {
                    mAdapter.dispatchLongClick(mHolder)
                }
            }

            // The detector is built lazily on the first event, usually ACTION_DOWN. That event is
            // passed straight to it so the gesture in progress is detected, and later events reuse
            // the detector.
            gestureDetector = GestureDetectorCompat(mContext, listener)
            return gestureDetector!!.onTouchEvent(event)
        }

    }

    fun submitListWithDiff(newItems: List<T>, diffCallback: DiffCallback<T>) {
        // The diff is calculated before items is swapped, while the adapter still reports the old
        // list. Updates are dispatched only after the swap, so the counts RecyclerView checks
        // match the new list.
        val diffResult = DiffUtil.calculateDiff(ListDiffCallback(diffCallback, this, newItems), false)
        items = newItems.toMutableList()
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Like [submitListWithDiff]; when the row count changes, the row at the shorter list's end
     * rebinds too, so a row drawn by its place in the list (a last-row divider) updates.
     */
    fun submitListWithDiffRebindingEnd(newItems: List<T>, diffCallback: DiffCallback<T>) {
        val oldCount = itemCount
        submitListWithDiff(newItems, diffCallback)
        // Shrinking from 5 to 3 rows: sharedCount is 3 and row 2, the new last row, rebinds.
        // Growing from 3 to 5: row 2, which was the last row, rebinds. If either list is empty,
        // nothing extra rebinds.
        val sharedCount = minOf(oldCount, itemCount)
        if (oldCount != itemCount && sharedCount > 0) {
            notifyItemChanged(sharedCount - 1)
        }
    }

    fun replaceItemAt(position: Int, newItem: T) {
        this.items.removeAt(position)
        this.items.add(position, newItem)
        // The new item is passed as the payload, so binding goes through bindPayloads rather than
        // a full bind.
        this.notifyItemChanged(position, newItem)
    }

    fun removeItemAt(position: Int) {
        this.items.removeAt(position)
        // Refreshes every row, so there is no removal animation and every visible row rebinds.
        this.notifyDataSetChanged()
    }

    fun replaceAll(newItems: List<T>) {
        items.clear()
        items.addAll(newItems)
        notifyDataSetChanged()
    }

    fun addItems(it: List<T>, isHead: Boolean) {
        if (isHead) {
            items.addAll(0, it)
            // Head inserts occupy positions 0 to size-1. An empty list notifies a range of 0.
            notifyItemRangeInserted(0, it.size)
            return
        }

        // The old size is read before adding. With 4 items plus 2 more, the notified range is
        // positions 4–5.
        val start = items.size
        items.addAll(it)
        notifyItemRangeInserted(start, it.size)
    }

    fun removeItems(it: List<T>) {
        // Matches by equals, and every element equal to any entry is removed.
        items.removeAll(it)
        this.notifyDataSetChanged()
    }

    fun clearItems() {
        this.items.clear()
        notifyDataSetChanged()
    }

    /**
     * Identity and content checks that submitListWithDiff passes to ListDiffCallback.
     */
    interface DiffCallback<T> {
        fun areItemsTheSame(oldItem: T, newItem: T): Boolean
        fun areContentsTheSame(oldItem: T, newItem: T): Boolean
    }
}
