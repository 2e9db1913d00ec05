/*
 * Displays a tip line in the chat list by showing the tip content string from the bound data.
 * Unlike the other message items, it disables both copying and long-press through its overrides.
 */
package com.tencent.wemeet.module.chat.view.main

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.meeting.inmeeting.view.im.ImMessageItem

@WemeetModule(name = "chat")
class ChatMessageTip : AppCompatTextView, MVVMStatefulView, ImMessageItem {

    override val viewModelMetadata = ViewModelMetadata(1123912131)

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override val isCopyable: Boolean get() = false

    override val isLongPressEnabled: Boolean get() = false

    @VMProperty(name = 883860)
    fun onUpdateContent(data: Variant.Map) {
        // The tip string is read directly with getString, without the has() check that the other
        // message items use.
        text = data.getString("ChatTipMessageInfoFields_kStringInfoTipContent")
    }
}
