package com.tencent.wemeet.sdk.meeting.inmeeting.view.holder

import android.view.View
import android.widget.TextView
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchListView
import com.tencent.wemeet.sdk.view.visible

/**
 * Section header of the meeting's search lists (wm_in_meeting_section_item): the section title and,
 * when the section has more rows than shown, a "more" link that hands the section's flags to the
 * list callback's onSectionChanged, which opens the full result of that section.
 */
class SectionViewHolder(
    itemView: View,
    private val inMeeting: Boolean,
    private val inWaiting: Boolean,
    private val third: Boolean,
    private val callback: SearchListView.SearchListCallback?
) : BaseViewHolder<Variant.Map>(itemView) {
    private val titleView = itemView.findViewById<TextView>(R.id.sectionTitle)
    private val moreView = itemView.findViewById<TextView>(R.id.sectionMore)

    init {
        moreView.setOnClickListener {
            callback?.onSectionChanged(inMeeting, inWaiting, third)
        }
    }

    override fun onBind(position: Int, item: Variant.Map) {
        titleView.text = item.getString("section_title")
        moreView.text = item.getString("show_more_title")
        moreView.visible = item.getBoolean("section_had_more")
    }
}
