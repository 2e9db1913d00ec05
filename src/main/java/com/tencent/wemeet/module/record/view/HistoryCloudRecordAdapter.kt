/*
 * Turns a variant list of history cloud records into rows, choosing for each item between a record
 * row and a more-tips row; both holders are inner classes of the history view.
 */
package com.tencent.wemeet.module.record.view

import com.tencent.wemeet.module.record.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ItemListAdapter

/**
 * 描述: 历史页云录制Adapter
 */
class HistoryCloudRecordAdapter(private val historyView: HistoryCloudRecordView, list: Variant.List) : ItemListAdapter<Variant>(list) {

    override fun createViewHolder(factory: ItemListAdapter.ViewHolderFactory, viewType: Int): BaseViewHolder<Variant> {
        // Any view type other than 1 falls back to the record row holder.
        if (viewType == 1) {
            return historyView.TipsViewHolder(factory.inflate(R.layout.wm_history_meeting_cloud_record_more_tips))
        }
        return historyView.RecordViewHolder(factory.inflate(R.layout.wm_history_meeting_cloud_record_item))
    }

    override fun getItemViewType(position: Int): Int {
        // Items whose map sets the more-tips flag get type 1 and all others get type 0, which are
        // the two values createViewHolder handles.
        return if (getItem(position).asMap().getBoolean("HistoricalCloudRecordRecordListFields_kBooleanCloudRecordIsMoreTips")) 1 else 0
    }
}
