/*
 * Shows a horizontal row of menu entries, one padded white 14sp TextView per map in data, labelled
 * with its "title". The inner MenuAdapter reads data on every bind, so assigning data redraws the
 * whole row. A tap passes that row's map to the current listener, or does nothing when none is
 * set.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.DensityUtil

/**
 * The item row of the long-press message menu: one entry per map of data, showing its "title". A
 * tap hands that entry's map to the OnItemClickListener.
 */
class ChatingMenuListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    interface OnItemClickListener {
        fun onItemSelected(map: Variant.Map)
    }

    private var itemClickListener: OnItemClickListener? = null
    private val menuAdapter = MenuAdapter()

    /**
     * Only assigning a new list notifies the adapter; changes made inside the same list object are
     * not announced.
     */
    var data: Variant.List = Variant.newList()
        set(value) {
            field = value
            menuAdapter.notifyDataSetChanged()
        }

    init {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        adapter = menuAdapter
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        itemClickListener = listener
    }

    private inner class MenuAdapter : Adapter<ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val text = TextView(parent.context).apply {
                val padding = DensityUtil.dpToPx(10f)
                setPadding(padding, padding, padding, padding)
                setTextColor(Color.WHITE)
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            }
            // ViewHolder is abstract, so an empty anonymous subclass wraps the TextView.
            return object : ViewHolder(text) {}
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            // Each bind captures its own map, so a tap reports the entry shown at that bind; a map
            // without "title" gets an empty label.
            val item = data[position].asMap()
            (holder.itemView as TextView).text = if (item.has("title")) item.getString("title") else ""
            // The listener field is read at tap time, so a later setOnItemClickListener takes
            // effect without rebinding.
            holder.itemView.setOnClickListener {
                itemClickListener?.onItemSelected(item)
            }
        }

        override fun getItemCount(): Int = data.sizeDeprecated()
    }
}
