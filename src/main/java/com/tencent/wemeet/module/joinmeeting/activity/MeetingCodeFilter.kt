/*
 * Filters the meeting code history drop-down. It shows every adapter entry while the field is
 * empty and none once anything is typed. It also turns a chosen entry into the text placed in the
 * field.
 */
package com.tencent.wemeet.module.joinmeeting.activity

import android.widget.Filter

internal class MeetingCodeFilter(private val adapter: JoinView.MeetingCodeHistoryAdapter, private val joinView: JoinView) : Filter() {

    override fun convertResultToString(resultValue: Any): CharSequence {
        val item = resultValue as MeetingCodeHistoryItem
        return when (item) {
            // Choosing the clear entry keeps the field's current text rather than a history code;
            // in both cases spaces are removed.
            joinView.mEditHistoryItemClear -> joinView.binding.etMeetingCode.text
            else -> item.meetingCode
        }.toString().replace(" ", "")
    }

    override fun performFiltering(constraint: CharSequence?): FilterResults? {
        return FilterResults().apply {
            // 如果输入不为空, 下拉窗总是什么都不显示
            count = if (constraint == null || constraint.isEmpty()) {
                adapter.count
            } else {
                0
            }
        }
    }

    override fun publishResults(constraint: CharSequence?, results: FilterResults) {
        // A zero count invalidates the adapter so the drop-down empties, while a positive count
        // refreshes it.
        if (results.count > 0) {
            adapter.notifyDataSetChanged()
        } else {
            adapter.notifyDataSetInvalidated()
        }
    }
}
