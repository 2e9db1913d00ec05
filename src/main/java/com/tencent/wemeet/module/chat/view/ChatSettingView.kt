package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.base.widget.bottomsheet.BottomSheetPanel

/**
 * The chat settings panel of the chat sheet (R.id.panelChatSettings). The module registers its
 * layout, wm_chat_setting_view, so a stub named after this class inflates it. It has no back or
 * close button of its own; the sheet's container handles both.
 */
@WemeetModule(name = "chat")
class ChatSettingView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), BottomSheetPanel {

    override fun getPanelBackButton(): View? = null

    override fun getPanelCloseButton(): View? = null
}
