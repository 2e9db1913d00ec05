/*
 * Vertical list for in-meeting private chat users; removing the item animator makes item changes
 * appear at once, without animation.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "chat")
class InMeetingPrivateChatUserListView(context: Context, attrs: AttributeSet) :
    RecyclerView(context, attrs) {
    companion object {}

    init {
        layoutManager = LinearLayoutManager(context)
        itemAnimator = null
    }
}
