/*
 * A LinearLayout that shows the meeting-room entry, a list of booked rooms, a secretive-meeting
 * switch and a location field, and talks to a stateful view model through numeric keys. After
 * inflation it binds the child views, wires the listeners and reads modify-mode data from the host
 * activity's intent. When the view model attaches, it prefills the location and starts sending
 * every edit back. The view model pushes room state into onMeetingRoomInfoUpdate, which rebuilds
 * one row per room, and each row reports its clicks and cancels back through handle. The room-list
 * frame's height is switched between collapsed and full, and one bubble helper is realigned on
 * layout and dismissed on touch.
 */
package com.tencent.wemeet.module.meetingroom.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.tencent.wemeet.ktextensions.OnThrottleClickListener
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.meetingroom.binding.ScheduleMeetingRoomBinding
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.activity
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.appcommon.toVariant
import com.tencent.wemeet.sdk.meeting.premeeting.schedule.view.TopBubbleView
import com.tencent.wemeet.sdk.uikit.util.LinkSpan
import com.tencent.wemeet.sdk.util.BubbleView
import com.tencent.wemeet.sdk.util.DensityUtil
import com.tencent.wemeet.sdk.view.TextLengthLimiter
import com.tencent.wemeet.sdk.view.visible
import com.tencent.wemeet.uikit.widget.switchbutton.WMSwitch

@WemeetModule(name = "meeting_room")
class ScheduleMeetingRoomSettingView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle), MVVMStatefulView {

    /**
     * Created in onFinishInflate, so no other member may run before inflation has finished.
     */
    internal lateinit var binding: ScheduleMeetingRoomBinding
    private var meetingRoomSummary = ""
    /**
     * Cached layout params of the room-list frame, refreshed in onLayout and changed in place
     * before being assigned back.
     */
    private lateinit var lp: ViewGroup.LayoutParams
    private var isScheduleModify = false
    /**
     * Set to an empty map whenever the intent exists; it is read only when isScheduleModify is
     * true, which also needs a non-null intent.
     */
    private lateinit var modifyMeetingItem: Variant.Map
    private val bubbleTouchHelper = TopBubbleView.BubbleHelper()
    /**
     * The collapsed height of the room list, 44dp turned into pixels once when the view is
     * created.
     */
    private val collapsedHeight = DensityUtil.dp2px(44f)

    /**
     * Picks the view model for this view by a numeric key.
     */
    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(344286288)

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = ScheduleMeetingRoomBinding.bind(this)
        lp = binding.flMultiMeetingRoom.layoutParams
        // Toggle the room list between collapsed and fully expanded height
        binding.ivExpandRoomInfo.setOnClickListener {
            // Any height above the collapsed value counts as expanded. For example, with a
            // collapsed height of 132px and a list measured at 300px, a 300px frame collapses to
            // 132px and the arrow turns back to 0°, while a 132px frame grows to 300px and the
            // arrow turns to 180°.
            if (binding.flMultiMeetingRoom.height > collapsedHeight) {
                lp.height = collapsedHeight
                binding.ivExpandRoomInfo.rotation = 0f
            } else {
                lp.height = binding.multiMeetingRoomInfo.measuredHeight
                binding.ivExpandRoomInfo.rotation = 180f
            }
            // Assigning the params again makes the frame take its new height.
            binding.flMultiMeetingRoom.layoutParams = lp
        }
        binding.clSecretiveMeeting.checkedChangeListener = MeetingRoomSwitchListener()
        binding.meetingRoom.setOnThrottleClickListener {
            run {
                viewModel.handle(1086153750, Variant.newMap())
            }
        }
        // The intent decides edit mode; when it is null, the defaults stay in place and the
        // location is not prefilled later.
        val intent = activity.intent
        intent?.run {
            modifyMeetingItem = Variant.newMap()
            isScheduleModify = getBooleanExtra("schedule_modify", false)
            if (isScheduleModify) {
                getParcelableExtra<Parcelable>("meetingItem").let {
                    // The meeting item may come as a Variant or as a Bundle; both are turned into
                    // a Variant.Map.
                    val item = when (it) {
                        is Variant -> it.asMap()
                        else -> (it as Bundle).toVariant()
                    }
                    modifyMeetingItem = item
                }
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // Any touch that reaches this view closes an open bubble before the normal touch handling
        // runs.
        bubbleTouchHelper.dismissSafely()
        return super.onTouchEvent(event)
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        val isBubbleShow = bubbleTouchHelper.isBubbleShowing
        // While a bubble is showing, touches are taken from the children so they reach
        // onTouchEvent here and close the bubble, rather than going to whatever lies under the
        // finger.
        return super.onInterceptTouchEvent(ev) || isBubbleShow
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        // The expand arrow only appears when the room list has more content than it can show.
        if (binding.multiMeetingRoomInfo.isOverflowed()) {
            binding.ivExpandRoomInfo.visibility = VISIBLE
        } else {
            binding.ivExpandRoomInfo.visibility = GONE
        }
        lp = binding.flMultiMeetingRoom.layoutParams
        // A collapsed frame, or one exactly as tall as the list, is kept as it is. Any other
        // height, either between the two or above the list's height, is set to the list's measured
        // height. For example, with a list of 300px, a frame of 200px or 400px becomes 300px.
        if (binding.flMultiMeetingRoom.height <= binding.multiMeetingRoomInfo.measuredHeight) {
            if (binding.flMultiMeetingRoom.height <= collapsedHeight) {
                bubbleTouchHelper.realign()
                return
            }
            if (binding.flMultiMeetingRoom.height >= binding.multiMeetingRoomInfo.measuredHeight) {
                bubbleTouchHelper.realign()
                return
            }
        }
        lp.height = binding.multiMeetingRoomInfo.measuredHeight
        // Assigning layout params here asks for another layout pass, which then finds the frame
        // matching the list and stops.
        binding.flMultiMeetingRoom.layoutParams = lp
        bubbleTouchHelper.realign()
    }


    @VMProperty(name = 1209302581)
    fun onMeetingRoomInfoUpdate(data: Variant.Map) {
        binding.meetingRoom.text = data.getString("meeting_room_label")
        binding.meetingRoom.setTextColor(data.getInt("meeting_room_label_color"))
        binding.multiMeetingRoomInfo.visibility = if (data.getBoolean("show_meeting_room_list")) View.VISIBLE else View.GONE
        binding.flMultiMeetingRoom.visibility = if (data.getBoolean("show_meeting_room_list")) View.VISIBLE else View.GONE
        // When the entry is hidden, it is set gone so it can no longer be seen or clicked.
        if (data.getBoolean("show_meeting_room_entry")) {
            binding.meetingRoom.visibility = View.VISIBLE
            if (data.getBoolean("schedule_entrance_enable")) {
                // 可用
                binding.meetingRoom.isClickable = true
                binding.tvMeetingRoomTips.visibility = View.GONE
                binding.meetingRoom.setTextColor(data.getInt("meeting_room_label_color"))
            } else {
                // 不可用
                binding.meetingRoom.isClickable = false
                binding.meetingRoom.setTextColor(data.getInt("meeting_room_label_disable_color"))
                // 显示“了解更多”
                binding.tvMeetingRoomTips.visibility = View.VISIBLE
                // When the entry is unavailable, the tip text ends in a clickable "learn more"
                // link, and LinkMovementMethod lets that span receive taps.
                binding.tvMeetingRoomTips.messageText = (
                    formatLearnMoreText(
                        data.getString("meeting_room_title_tips"),
                        data.getString("meeting_room_title_more_tips"),
                        data.getString("meeting_room_title_more_url")
                    )
                )
                binding.tvMeetingRoomTips.messageTextMovementMethod = LinkMovementMethod.getInstance()
                binding.tvMeetingRoomTips.closeBtnClickListener = (OnThrottleClickListener(OnClickListener {
                    binding.tvMeetingRoomTips.visible = false
                }, 1000))
            }
        } else {
            binding.meetingRoom.visibility = View.GONE
        }
        // Each entry is one room map; the rows are rebuilt from scratch so repeated updates do not
        // add duplicates. An empty list leaves the existing rows in place and only clears
        // meetingRoomSummary.
        val roomInfoList = data.get("meeting_room_info_list").asList()
        if (roomInfoList.isNotEmpty() && roomInfoList.size >= 1) {
            binding.multiMeetingRoomInfo.removeAllViews()
            for (i in roomInfoList.indices) {
                val roomInfo = roomInfoList[i].asMap()
                // A copy of the room map is kept for the row's click listener and is sent back to
                // the view model when the row is tapped.
                val roomInfoBack = roomInfo.copy()
                val infoContainer = ExpandableInfoContainer(context, null)
                val roomId = roomInfo.getString("meeting_room_id")
                // Cancelling a row sends only that room's id to the view model.
                val cancelListener = OnClickListener {
                    viewModel.handle(
                        299095529,
                        Variant.ofMap("meeting_room_id" to roomId)
                    )
                }
                val clickInfoListener = OnClickListener {
                    viewModel.handle(
                        1086153750,
                        roomInfoBack
                    )
                }
                infoContainer.setText(roomInfo.getString("meeting_room_name"))
                infoContainer.setCancelListener(cancelListener)
                infoContainer.setClickInfoListener(clickInfoListener)
                binding.multiMeetingRoomInfo.addView(infoContainer)
            }
        } else {
            meetingRoomSummary = ""
        }
        if (data.getBoolean("show_secretive_meeting")) {
            binding.clSecretiveMeeting.visibility = View.VISIBLE
            binding.clSecretiveMeeting.tableTitleText = data.getString("secretive_meeting_title")
            binding.clSecretiveMeeting.isSwitchOn = data.getBoolean("is_secretive_meeting")
            val secretiveTips = data.getString("secretive_meeting_tips")
            // The tip text is read once per update and captured, so the bubble shows the text from
            // the latest state push.
            binding.clSecretiveMeeting.infoButton.setOnClickListener(
                OnClickListener {
                    showBubbleTip(it, secretiveTips)
                    setBubbleImgs(com.tencent.wemeet.module.meetingroom.R.drawable.wm_image_secretive_meeting_tip)
                }
            )
        } else {
            binding.clSecretiveMeeting.visibility = View.GONE
        }
    }

    @VMProperty(name = 594932644)
    fun onLocationVisibleUpdate(visible: Boolean) {
        binding.clLocation.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onViewModelAttached(vm: StatefulViewModel) {
        super.onViewModelAttached(vm)
        binding.etScheduleLocation.apply {
            // The saved location is set before the watcher is added, so the prefill does not send
            // a change to the view model. The cursor is then put at the end of the text.
            if (isScheduleModify) {
                this.setText(modifyMeetingItem.getString("location"))
                this.setSelection(this.text.length)
            }
            TextLengthLimiter(this).addLengthWatcherFromRes(R.integer.wm_meeting_location_max_length, true, true)
            this.addTextChangedListener(LocationTextWatcher())
        }
    }

    private inner class LocationTextWatcher : TextWatcher {
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

        /**
         * Sends the trimmed text on every change; for example, "  Room 5 " is sent as "Room 5".
         */
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            viewModel.handle(
                186715662,
                Variant.ofMap("location" to s.toString().trim())
            )
        }

        override fun afterTextChanged(s: Editable?) {}
    }

    override fun onStateChange(data: Variant.Map) {
        super.onStateChange(data)
    }

    override fun onStatelessInit(value: Variant.Map) {
        // Fills the fixed hint and label texts of the location field from the view model's
        // one-time values.
        super.onStatelessInit(value)
        binding.etScheduleLocation.hint = value.getString("text_location_hint")
        binding.tvLabelLocation.text = value.getString("text_location")
    }

    private fun setBubbleImgs(imgsPath: Int) {
        (activity as? BubbleView)?.setBubbleImgs(imgsPath)
    }

    private fun formatLearnMoreText(tips: String, moreText: String, moreTextUrl: String): SpannableStringBuilder {
        val spannable = SpannableStringBuilder(tips)
        // A non-breaking space joins the tip and the link text, so a line break cannot split them.
        // For example, "Unavailable" and "Learn more" give the span 12 to 22.
        spannable.append("\u00a0").append(moreText)
        // lastIndexOf finds the appended copy even if moreText also occurs inside tips; an empty
        // moreText gives the end index and a zero-length span.
        val index = spannable.lastIndexOf(moreText)
        if (index >= 0) {
            val clickable = LinkSpan(context) {
                // Tapping the link hands its URL to the view model and does not open it here.
                viewModel.handle(793779797, Variant.ofMap("url" to moreTextUrl))
            }
            spannable.setSpan(clickable, index, index + moreText.length, 0)
        }
        return spannable
    }

    private fun showBubbleTip(anchor: View, text: String) {
        (activity as? BubbleView)?.setBubbleText(anchor, text)
    }

    inner class MeetingRoomSwitchListener : WMSwitch.OnCheckedChangedListener {
        override fun onSwitchOnChanged(action: Boolean) {
            // The bubble is realigned first, because flipping the switch can move the anchor it
            // points at.
            bubbleTouchHelper.realign()
            if (action) {
                // Switching on and switching off send different keys, and each carries the new
                // state in the map.
                viewModel.handle(110403880, Variant.ofMap("is_secretive_meeting" to true))
            } else {
                viewModel.handle(929400029, Variant.ofMap("is_secretive_meeting" to false))
            }
        }
    }
}
