/*
 * Shows an option row with a title, a count text and a toggle. Each setter writes straight to one
 * bound view, and the caller sets the toggle's text, visibility and click listener separately.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.tencent.wemeet.module.base.binding.InviteOptionToggleBinding

/**
 * 简单视图类
 *
 */
class MeetingInfoInviteOptionViewToggle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: InviteOptionToggleBinding = InviteOptionToggleBinding.inflate(
        LayoutInflater.from(context),
        this
    )

    fun setTitle(title: CharSequence?) {
        binding.optionTitle.text = title
    }

    fun setCountText(countText: CharSequence?) {
        binding.optionCountText.text = countText
    }

    fun setToggleVisible(visible: Boolean) {
        // False hides the toggle with GONE, so it gives up its space in the layout.
        binding.optionToggle.isVisible = visible
    }

    fun setToggleClickListener(listener: View.OnClickListener) {
        binding.optionToggle.setOnClickListener(listener)
    }

    fun setToggleText(toggleText: CharSequence?) {
        binding.optionToggle.text = toggleText
    }
}
