/*
 * Binds a section row in the handup list and reports clicks on it. Binding passes the map to the
 * row's InMeetingSectionItemView. A click calls searchListCallback.onSectionChanged with the three
 * flags fixed at construction.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.handup

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.meeting.inmeeting.view.SearchListView
import com.tencent.wemeet.sdk.meeting.inmeeting.view.memberitemview.InMeetingSectionItemView

/**
 * The flags are fixed per holder, so every click on it sends the same values.
 */
class HandupSectionHolder(
    view: View,
    private val isInListOne: Boolean,
    private val isInListTwo: Boolean,
    private val isInListThree: Boolean,
    private var searchListCallback: SearchListView.SearchListCallback?
) : BaseViewHolder<Any>(view) {
    override fun onBind(position: Int, item: Any) {
        bindSection(position, item as Variant.Map)
    }

    override fun onClick2(position: Int, item: Any) {
        notifyCallback(position, item as Variant.Map)
    }

    fun bindSection(position: Int, map: Variant.Map) {
        if (itemView is InMeetingSectionItemView) {
            (itemView as InMeetingSectionItemView).bindSectionData(map)
        }
    }

    /**
     * Position and map are not read here. With a null callback, the click does nothing.
     */
    fun notifyCallback(position: Int, map: Variant.Map) {
        searchListCallback?.onSectionChanged(isInListOne, isInListTwo, isInListThree)
    }
}
