package com.baijiayun.liveuibase.widgets.chat

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView

/**
 * One message in the room's chat list: its text, in a column that the message's quoted and
 * translated parts join.
 */
open class ChatMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    val textView: TextView = TextView(context)

    init {
        orientation = VERTICAL
        addView(textView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }
}
