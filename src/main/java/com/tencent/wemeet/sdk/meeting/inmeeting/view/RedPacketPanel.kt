package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The red packet panel of the meeting screen, opened from the resident red packet entrance. It
 * covers the screen while open; a tap on it outside its content closes it and tells the listener.
 */
class RedPacketPanel @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var onHideListener: (() -> Unit)? = null

    /**
     * The panel starts closed; a tap that reaches the panel itself closes it.
     */
    fun initView() {
        visibility = GONE
        isClickable = true
        setOnClickListener { hide() }
    }

    fun show() {
        visibility = VISIBLE
        bringToFront()
    }

    fun hide() {
        if (visibility == GONE) {
            return
        }
        visibility = GONE
        onHideListener?.invoke()
    }

    fun setOnHideListener(listener: () -> Unit) {
        onHideListener = listener
    }
}
