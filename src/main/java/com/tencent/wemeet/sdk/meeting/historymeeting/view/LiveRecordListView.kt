/*
 * Shows live records as a vertical list of swipeable rows, each bound from a Variant.Map of string
 * and boolean fields. setRecords replaces the whole adapter list and redraws it. Every click
 * handler forwards through the nullable viewModel and does nothing while it is null, so
 * setViewModel has to be called before taps have any effect. Tapping a row's content closes its
 * swipe menu and sends the row position to the view model; the delete and copy-link buttons close
 * the menu smoothly and send the position with their own action ids. Expired records show their
 * expired text in place of the arrow.
 */
package com.tencent.wemeet.sdk.meeting.historymeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.SwipeMenuLayout

@WemeetModule(name = "app")
class LiveRecordListView : RecyclerView {
    /**
     * Built in the constructor with RecordViewHolder as the row factory and
     * wm_live_record_list_item as the row layout.
     */
    private val mAdapter: ListAdapter<Variant.Map>
    private var viewModel: StatefulViewModel? = null

    /**
     * Only this two-argument constructor is declared, so the view must be created with a non-null
     * AttributeSet, as layout inflation supplies.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        layoutManager = LinearLayoutManager(context)
        mAdapter = ListAdapter(
            { view -> RecordViewHolder(view) },
            R.layout.wm_live_record_list_item
        )
        adapter = mAdapter
    }

    fun setRecords(data: List<Variant.Map>) {
        // Clearing and then adding copies the element references into the adapter's own list, so
        // later additions to or removals from data do not change the rows; notifyDataSetChanged
        // then rebinds every visible row.
        mAdapter.items.clear()
        mAdapter.items.addAll(data)
        mAdapter.notifyDataSetChanged()
    }

    fun setViewModel(vm: StatefulViewModel) {
        viewModel = vm
    }

    inner class RecordViewHolder(itemView: View) : BaseViewHolder<Variant.Map>(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.theme)
        private val dateView: TextView = itemView.findViewById(R.id.date)
        private val expiredView: TextView = itemView.findViewById(R.id.fileExpired)
        private val arrowView: TextView = itemView.findViewById(R.id.tvArrow)
        private val deleteView: TextView = itemView.findViewById(R.id.deleteRecord)
        private val copyLinkView: TextView = itemView.findViewById(R.id.copyLinkRecord)
        private val swipeMenu: SwipeMenuLayout = itemView.findViewById(R.id.swipeMenuLayout)

        init {
            // The swipe menu is closed before the record is opened.
            itemView.findViewById<View>(R.id.swipeContent)!!.setOnClickListener {
                swipeMenu.quickClose()
                val position = adapterPosition
                // adapterPosition is -1 (NO_POSITION) while a row is being removed or has not been
                // laid out, so out-of-range positions are ignored instead of indexing items.
                if (position < 0 || position >= mAdapter.items.size) {
                    return@setOnClickListener
                }
                // Same path as onClick2, so both kinds of tap end with the view model receiving
                // the row index.
                onOpenRecord(position, mAdapter.items[position])
            }

            itemView.findViewById<View>(R.id.deleteRecord)!!.setOnClickListener {
                swipeMenu.smoothClose()
                // The view model receives only the position, not the record map.
                viewModel?.handle(884218, Variant.ofInt(adapterPosition))
            }

            itemView.findViewById<View>(R.id.copyLinkRecord)!!.setOnClickListener {
                swipeMenu.smoothClose()
                viewModel?.handle(458398, Variant.ofInt(adapterPosition))
            }
        }

        override fun onBind(i: Int, item: Variant.Map) {
            updateItem(i, item)
        }

        override fun onClick2(i: Int, item: Variant.Map) {
            super.onClick2(i, item)
            onOpenRecord(i, item)
        }

        fun onOpenRecord(i: Int, item: Variant.Map) {
            viewModel?.handle(306574, Variant.ofInt(i))
        }

        fun updateItem(i: Int, item: Variant.Map) {
            // Rows bind the four text fields and the expiry flag; the map's keys must match these
            // strings exactly.
            titleView.text = item["LiveRecordListMobileRecordListFields_kStringLiveRecordSubject"].asString()
            dateView.text = item["LiveRecordListMobileRecordListFields_kStringLiveRecordDate"].asString()
            deleteView.text = item["LiveRecordListMobileRecordListFields_kStringLiveRecordDeleteButtonText"].asString()
            copyLinkView.text = item["LiveRecordListMobileRecordListFields_kStringLiveRecordCopyLinkButtonText"].asString()

            val expired = item["LiveRecordListMobileRecordListFields_kBooleanLiveRecordIsExpired"].asBoolean()
            // Both branches set both visibilities because recycled holders keep whatever
            // visibility the previous record left; for example, a non-expired row bound after an
            // expired one must hide the expired text and bring back the arrow.
            if (expired == true) {
                val expiredText = item["LiveRecordListMobileRecordListFields_kStringLiveRecordExpiredText"].asString()
                expiredView.text = expiredText
                expiredView.visibility = View.VISIBLE
                arrowView.visibility = View.GONE
            } else {
                expiredView.visibility = View.GONE
                arrowView.visibility = View.VISIBLE
            }
        }

    }
}
