package com.tencent.wemeet.module.chat.view

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.sdk.uikit.tips.SimpleBubbleFloatingManager

/**
 * The toolbar's chat icon; holds its tips bubble while one is shown (cleared by DismissCallbackHolder).
 */
class ChatIconView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle) {
    var bubbleManager: SimpleBubbleFloatingManager? = null
}
