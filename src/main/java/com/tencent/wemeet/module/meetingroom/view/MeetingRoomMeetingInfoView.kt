/*
 * Shows a list of meeting rooms from view-model data as stacked text rows and asks the view model
 * for a room selection on each state change. onFinishInflate binds the layout. onStateChange then
 * calls requestInfo, which sends SelectMeetingRoom unless disabled. When the view model pushes
 * UpdateMeetingRoomData, every row is rebuilt from the room list. Rooms with status 0 or 2 are
 * struck through, grey and clickable, and a click sends ChangeMeetingRoomStatus carrying that
 * status.
 */
package com.tencent.wemeet.module.meetingroom.view

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.widget.LinearLayout

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.meetingroom.binding.MeetingRoomInfoBinding
import com.tencent.wemeet.ktextensions.getColor
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.appcommon.mvvm.MVVMStatefulView
import com.tencent.wemeet.sdk.appcommon.mvvm.ViewModelMetadata
import com.tencent.wemeet.sdk.appcommon.mvvm.annotation.VMProperty
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.uikit.util.LinkSpan
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "meeting_room")
class MeetingRoomMeetingInfoView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0
) : LinearLayout(context, attributeSet, defStyle), MVVMStatefulView {

    /**
     * One id marks the bound data property; the other two are actions sent through
     * viewModel.handle.
     */
    companion object {
        internal const val UpdateMeetingRoomData = 634133158
        internal const val SelectMeetingRoom = 279930416
        internal const val ChangeMeetingRoomStatus = 1117268865
    }

    override val viewModelMetadata: ViewModelMetadata
        get() = ViewModelMetadata.of(668698678)

    /**
     * Assigned in onFinishInflate, so reading it before inflation finishes throws for an
     * uninitialized lateinit property.
     */
    private lateinit var binding: MeetingRoomInfoBinding
    /**
     * When false, requestInfo sends nothing to the view model.
     */
    private var enabled: Boolean = true

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding = MeetingRoomInfoBinding.bind(this)
    }

    /**
     * Puts a zero-width space after every character so a long name can wrap at any point; "AB"
     * becomes four chars: A, space, B, space.
     */
    private fun insertZeroWidthSpaces(s: String): String {
        var result = ""
        for (char in s.toCharArray()) {
            result += char + "\u200B"
        }
        return result
    }

    private fun requestInfo() {
        if (!enabled) {
            return
        }
        viewModel.handle(SelectMeetingRoom)
    }

    @VMProperty(name = UpdateMeetingRoomData)
    fun onUpdateMeetingRoomData(data: Variant.Map) {
        // Old rows are cleared first so each update replaces the list instead of appending to it.
        binding.multiMeetingRoomInfo.removeAllViews()
        val infoList = data["meeting_room_info_list"].asList()
        // An empty list hides the container and adds no rows.
        if (!infoList.isNotEmpty() || infoList.sizeDeprecated() < 1) {
            binding.multiMeetingRoomInfo.setVisible(false)
            return
        }
        binding.multiMeetingRoomInfo.setVisible(true)
        for (index in infoList.indices) {
            val meetingRoomInfo = infoList[index].asMap()
            val meetingName = meetingRoomInfo.getString("meeting_room_name")
            val meetingRoomName = insertZeroWidthSpaces(meetingName)
            val text = SpannableString(meetingRoomName)
            val status = meetingRoomInfo.getInt("meeting_room_status")
            // The link span stops one char short, leaving out the trailing zero-width space; for
            // "AB" (length 4) it covers 0 to 3.
            if (status == 0 || status == 2) {
                // 加删除线
                text.setSpan(StrikethroughSpan(), 0, meetingRoomName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 变成可点击
                text.setSpan(
                    LinkSpan(context = context, clickAction = {
                        viewModel.handle(ChangeMeetingRoomStatus, Variant.ofInt(status))
                    }),
                    0, meetingRoomName.length - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                // 变灰色
                text.setSpan(ForegroundColorSpan(getColor(R.color.wm_schedule_desc_text_color)), 0, meetingRoomName.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // Each room gets its own row, shown without a cancel button.
            val infoView = ExpandableInfoContainer(context, null)
            infoView.setBackgroundRes(com.tencent.wemeet.module.meetingroom.R.drawable.wm_bg_meeting_room_info)
            infoView.cancelBtnVisible = false
            infoView.setTextColor(R.color.wm_k22)
            infoView.setText(text)
            binding.multiMeetingRoomInfo.addView(infoView)
        }
    }

    /**
     * Every state change sends a new selection request.
     */
    override fun onStateChange(value: Variant.Map) {
        super.onStateChange(value)
        requestInfo()
    }
}
