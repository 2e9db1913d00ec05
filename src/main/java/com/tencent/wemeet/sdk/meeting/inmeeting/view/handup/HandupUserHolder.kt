/*
 * Binds a user row in the handup list by applying the map's index and type to the row's user item
 * view. Clicks go to HandupMemberHolder, which opens the member menu.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view.handup

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.meeting.inmeeting.view.memberitemview.InMeetingHandupListUserInfoItemView

class HandupUserHolder(itemView: View) : HandupMemberHolder(itemView) {
    override fun onBind(position: Int, item: Any) {
        bindUser(position, item as Variant.Map)
    }

    fun bindUser(position: Int, map: Variant.Map) {
        if (itemView is InMeetingHandupListUserInfoItemView) {
            applyIndex(map)
        }
    }
}
