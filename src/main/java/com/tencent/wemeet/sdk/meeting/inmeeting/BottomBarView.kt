/*
 * Builds a horizontal row of seventeen centred, equal-width text buttons in init, in a fixed order
 * from the top-edge toggle to setting. Each tap reads the callback at that moment, so a callback
 * set or replaced later reaches every button, and taps made while it is null are dropped. Only the
 * top-edge button keeps state: topEdgeOpen flips on each handled tap and picks between the open
 * and close calls.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.sdk.R

/**
 * The in-meeting bar of meeting controls (audio, video, sharing, members, chat and the rest). Each
 * button passes its tap to the callback set by the screen, which turns it into a view-model action.
 */
class BottomBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Eighteen handlers serve seventeen buttons, since the top-edge button maps to both open and
     * close.
     */
    interface Callback {
        fun onClickTopEdgeOpen()
        fun onClickTopEdgeClose()
        fun onClickLayout()
        fun onClickAudio()
        fun onClickVideo()
        fun onClickSetting()
        fun onClickChat()
        fun onClickInviteList()
        fun onClickMemberList()
        fun onClickRecord()
        fun onClickLift()
        fun onClickCharge()
        fun onClickRecharge()
        fun onClickShare()
        fun onClickGiftCard()
        fun onClickBullet()
        fun onClickWebSecure()
        fun onClickSafeMeeting()
    }

    /**
     * Null until setCallback runs; while null, no tap reaches a handler and topEdgeOpen stays as
     * it is.
     */
    private var callback: Callback? = null

    // The edge button opens the top edge when it is closed and closes it when it is open.
    private var topEdgeOpen = false

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        // The flip sits inside the action, so it happens only when a callback took the tap: the
        // first handled tap opens, the second closes.
        addButton(R.id.wm_bottom_bar_top_edge, R.string.wm_in_meeting_bar_top_edge) {
            if (topEdgeOpen) it.onClickTopEdgeClose() else it.onClickTopEdgeOpen()
            topEdgeOpen = !topEdgeOpen
        }
        addButton(R.id.wm_bottom_bar_layout, R.string.wm_in_meeting_bar_layout) { it.onClickLayout() }
        addButton(R.id.wm_bottom_bar_audio, R.string.wm_in_meeting_bar_audio) { it.onClickAudio() }
        addButton(R.id.wm_bottom_bar_video, R.string.wm_in_meeting_bar_video) { it.onClickVideo() }
        addButton(R.id.wm_bottom_bar_share, R.string.wm_in_meeting_bar_share) { it.onClickShare() }
        addButton(R.id.wm_bottom_bar_member_list, R.string.wm_in_meeting_bar_member_list) { it.onClickMemberList() }
        addButton(R.id.wm_bottom_bar_invite_list, R.string.wm_in_meeting_bar_invite_list) { it.onClickInviteList() }
        addButton(R.id.wm_bottom_bar_chat, R.string.wm_in_meeting_bar_chat) { it.onClickChat() }
        addButton(R.id.wm_bottom_bar_bullet, R.string.wm_in_meeting_bar_bullet) { it.onClickBullet() }
        addButton(R.id.wm_bottom_bar_record, R.string.wm_in_meeting_bar_record) { it.onClickRecord() }
        addButton(R.id.wm_bottom_bar_lift, R.string.wm_in_meeting_bar_lift) { it.onClickLift() }
        addButton(R.id.wm_bottom_bar_charge, R.string.wm_in_meeting_bar_charge) { it.onClickCharge() }
        addButton(R.id.wm_bottom_bar_recharge, R.string.wm_in_meeting_bar_recharge) { it.onClickRecharge() }
        addButton(R.id.wm_bottom_bar_gift_card, R.string.wm_in_meeting_bar_gift_card) { it.onClickGiftCard() }
        addButton(R.id.wm_bottom_bar_web_secure, R.string.wm_in_meeting_bar_web_secure) { it.onClickWebSecure() }
        addButton(R.id.wm_bottom_bar_safe_meeting, R.string.wm_in_meeting_bar_safe_meeting) { it.onClickSafeMeeting() }
        addButton(R.id.wm_bottom_bar_setting, R.string.wm_in_meeting_bar_setting) { it.onClickSetting() }
    }

    private fun addButton(id: Int, label: Int, action: (Callback) -> Unit) {
        val button = TextView(context)
        button.id = id
        button.setText(label)
        button.gravity = Gravity.CENTER
        // The callback is read at tap time, not when the button is made, so setting it after init
        // still works.
        button.setOnClickListener { callback?.let(action) }
        // Zero width with weight 1 splits the bar evenly: each of the 17 buttons gets one
        // seventeenth.
        addView(button, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
    }

    /**
     * Replacing or clearing the callback leaves topEdgeOpen unchanged, so the next toggle
     * continues from the last state.
     */
    fun setCallback(callback: Callback?) {
        this.callback = callback
    }
}
