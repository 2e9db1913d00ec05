/*
 * A ConstraintLayout that inflates its binding layout into itself. It offers setters for the
 * background, text, text colour, cancel icon visibility and click listeners, so callers work
 * through these methods rather than the private binding. Both click listeners go through the
 * throttled click helper.
 */
package com.tencent.wemeet.module.meetingroom.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.meetingroom.binding.MeetingRoomInfoContainerBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.view.visible

@WemeetModule(name = "meeting_room")
class ExpandableInfoContainer(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Passing attachToParent true adds the inflated views as children of this layout, so no
     * separate addView is needed.
     */
    private val binding = MeetingRoomInfoContainerBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * The drawable goes on the inner container layout, not on this view itself.
     */
    fun setBackgroundRes(@DrawableRes resId: Int) {
        binding.containerLayout.background = ContextCompat.getDrawable(context, resId)
    }

    var cancelBtnVisible: Boolean
        get() = binding.ivMultiCancelMeetingRoom.visible
        set(value) {
            // Skips the write when the visibility already matches the requested value.
            if (value == binding.ivMultiCancelMeetingRoom.visible) return
            binding.ivMultiCancelMeetingRoom.visible = value
        }

    fun setCancelListener(onCancel: View.OnClickListener) {
        binding.ivMultiCancelMeetingRoom.setOnThrottleClickListener(onCancel)
    }

    fun setClickInfoListener(onClick: View.OnClickListener) {
        binding.tvMultiMeetingRoomInfo.setOnThrottleClickListener(onClick)
    }

    fun setText(text: CharSequence) {
        binding.tvMultiMeetingRoomInfo.text = text
    }

    fun setTextColor(@ColorRes colorRes: Int) {
        binding.tvMultiMeetingRoomInfo.setTextColor(ContextCompat.getColor(context, colorRes))
    }
}
