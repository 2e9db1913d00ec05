/*
 * A member-selection view for chat that differs from its base only by reporting action type 1.
 */
package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.util.AttributeSet
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "chat")
class PrivateChatSelectMemberViewForChat(context: Context, attrs: AttributeSet) :
    PrivateChatSelectMemberView(context, attrs) {
    override val actionType: Int get() {
        return 1
    }
}
