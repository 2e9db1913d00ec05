/*
 * Binds a header row in the handup list. The title shows the map's "section_name" when present,
 * otherwise its integer "index" as text.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.handup

import android.view.View
import android.widget.TextView
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.base.widget.list.BaseViewHolder

class HandupHeaderHolder(itemView: View) : BaseViewHolder<Any>(itemView) {
    /**
     * Items must be Variant.Map; anything else throws in the cast.
     */
    override fun onBind(position: Int, item: Any) {
        bindHeader(position, item as Variant.Map)
    }

    fun bindHeader(position: Int, map: Variant.Map) {
        // The layout must contain handupHeaderTitle, and the lookup repeats on every bind.
        val headerTitle = itemView.findViewById<TextView>(R.id.handupHeaderTitle)!!
        if (map.has("section_name")) {
            headerTitle.text = map.getString("section_name")
        } else {
            headerTitle.text = map.getInt("index").toString()
        }
    }
}
