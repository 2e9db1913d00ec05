package com.tencent.wemeet.module.schedulemeeting.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.sdk.appcommon.Variant

/** Commands the period meeting list sends its view model. */
internal object Events {
    const val LOAD_MORE_DATA = 926316
    const val CLICK_BROADCAST_ITEM = 926317
}

/**
 * Rows of the period meeting list: each meeting of the series under its group's title (and, for a
 * custom cycle, the group's subtitle), then a loading row while more meetings remain.
 */
internal class PeriodListAdapter : RecyclerView.Adapter<PeriodListAdapter.Holder>() {
    lateinit var context: Context
    var onClickAction: ((Variant.Map) -> Unit)? = null
    private var items: List<Variant.Map> = emptyList()
    private var periodCycle = false

    class Holder(val text: TextView) : RecyclerView.ViewHolder(text)

    @SuppressLint("NotifyDataSetChanged")
    fun setPeriodCycle(periodCycle: Boolean) {
        this.periodCycle = periodCycle
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setItems(items: List<Variant.Map>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(TextView(context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        if (item.has("more") && item.getBoolean("more")) {
            holder.text.setText(R.string.wm_schedule_period_list_loading)
            holder.text.setOnClickListener(null)
            return
        }
        val subtitle = item.getString("subtitle")
        holder.text.text = if (periodCycle && subtitle.isNotEmpty()) "${item.getString("title")} $subtitle" else item.getString("title")
        holder.text.setOnClickListener { _: View -> onClickAction?.invoke(item) }
    }
}
