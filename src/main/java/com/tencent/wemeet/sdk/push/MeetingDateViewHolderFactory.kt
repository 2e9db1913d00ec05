/*
 * Builds rows for the JoinFromNotificationView list, each with one fixed height.
 */
package com.tencent.wemeet.sdk.push

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder
import com.tencent.wemeet.sdk.base.widget.list.ListAdapter

class MeetingDateViewHolderFactory(val view: JoinFromNotificationView, val itemHeight: Int) :
    ListAdapter.ViewHolderFactory<Variant.Map> {
    override fun createViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Variant.Map> {
        // Inflating against the parent without attaching it gives the item usable layout params,
        // which the next line then changes.
        val itemView: View =
            LayoutInflater.from(view.context).inflate(R.layout.wm_item_app_push_meeting_date, parent, false)
        // Every row gets the height computed in setUpList from the list height and the item count.
        itemView.layoutParams.height = itemHeight
        // ItemViewHolder is inner, so it must be created through the owning view instance.
        return view.ItemViewHolder(itemView)
    }
}
