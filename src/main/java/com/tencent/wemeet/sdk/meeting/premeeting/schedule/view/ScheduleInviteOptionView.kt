/*
 * Inflates ScheduleInviteOptionBinding into this RelativeLayout and exposes setters, each
 * forwarding to one child view: the help icon's listener and visibility, the new-tip marker, the
 * add-member button, and the title's text and colour. It keeps no state of its own, so the setters
 * can be called in any order after construction.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.core.view.isVisible
import com.tencent.wemeet.module.base.binding.ScheduleInviteOptionBinding

class ScheduleInviteOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
): RelativeLayout(context, attrs, defStyle) {

    /**
     * Inflated with this view as parent, so the layout's views become its children during
     * construction.
     */
    private val binding = ScheduleInviteOptionBinding.inflate(LayoutInflater.from(context), this)

    fun setHelpIconClickListener(listener: View.OnClickListener) {
        binding.ivHelp.setOnClickListener(listener)
    }

    fun setHelpIconVisible(isVisible: Boolean) {
        binding.ivHelp.isVisible = isVisible
    }

    fun setNewTipVisible(isVisible: Boolean) {
        binding.ivNewTip.isVisible = isVisible
    }

    fun setPlusIconVisible(isVisible: Boolean) {
        binding.btAddMember.isVisible = isVisible
    }

    /**
     * Takes a colour value, not a colour resource id.
     */
    fun setTitleColor(color: Int) {
        binding.tvLabelMembers.setTextColor(color)
    }

    fun setTitleText(text: CharSequence?) {
        binding.tvLabelMembers.text = text
    }
}
