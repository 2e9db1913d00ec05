/*
 * Builds a horizontal row of six centred, equal-width text buttons once in init, in a fixed order
 * from timer to meeting list. Each button reads the callback when tapped, so one set after
 * construction reaches all of them, and taps made while it is null do nothing. No button keeps
 * state of its own.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.sdk.R

/**
 * The in-meeting top toolbar: one button per meeting tool (timer, business card, host controls,
 * minutes, caption, meeting list). A tap is passed to the callback set by the screen.
 */
class ToolbarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    interface Callback {
        fun onClickTimer()
        fun onClickBusinessCard()
        fun onClickHostControls()
        fun onClickMinutes()
        fun onClickCaption()
        fun onClickMeetingList()
    }

    /**
     * Null until setCallback is called; while null, every tap is dropped.
     */
    private var callback: Callback? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addButton(R.id.wm_toolbar_timer, R.string.wm_in_meeting_toolbar_timer) { it.onClickTimer() }
        addButton(R.id.wm_toolbar_business_card, R.string.wm_in_meeting_toolbar_business_card) { it.onClickBusinessCard() }
        addButton(R.id.wm_toolbar_host_controls, R.string.wm_in_meeting_toolbar_host_controls) { it.onClickHostControls() }
        addButton(R.id.wm_toolbar_minutes, R.string.wm_in_meeting_toolbar_minutes) { it.onClickMinutes() }
        addButton(R.id.wm_toolbar_caption, R.string.wm_in_meeting_toolbar_caption) { it.onClickCaption() }
        addButton(R.id.wm_toolbar_meeting_list, R.string.wm_in_meeting_toolbar_meeting_list) { it.onClickMeetingList() }
    }

    private fun addButton(id: Int, label: Int, action: (Callback) -> Unit) {
        val button = TextView(context)
        button.id = id
        button.setText(label)
        button.gravity = Gravity.CENTER
        // Looked up at tap time, so replacing the callback needs no rebuilding of buttons.
        button.setOnClickListener { callback?.let(action) }
        // Zero width with weight 1 gives each of the six buttons a sixth of the bar.
        addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    fun setCallback(callback: Callback?) {
        this.callback = callback
    }
}
