/*
 * Inflates ScheduleInviteWeWorkBinding into this LinearLayout and exposes setters, each forwarding
 * to one child view: the external add-member button, the help icon's listener and visibility, the
 * invite count's text, colour and visibility, the new-tip marker, and the title. It keeps no state
 * of its own, so the setters can be called in any order after construction.
 */
package com.tencent.wemeet.sdk.meeting.premeeting.schedule.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.tencent.wemeet.module.base.binding.ScheduleInviteWeWorkBinding

class ScheduleInviteOptionViewWeWork @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0,
): LinearLayout(context, attrs, defStyle) {

    /**
     * Inflated with this view as parent, so the layout's views become its children during
     * construction.
     */
    private val binding = ScheduleInviteWeWorkBinding.inflate(LayoutInflater.from(context), this)

    fun setAddMemberIconVisible(isVisible: Boolean) {
        binding.btAddMemberExternal.isVisible = isVisible
    }

    fun setHelpIconClickListener(listener: View.OnClickListener) {
        binding.ivHelp.setOnClickListener(listener)
    }

    fun setHelpIconVisible(isVisible: Boolean) {
        binding.ivHelp.isVisible = isVisible
    }

    /**
     * Takes a colour value, not a colour resource id.
     */
    fun setInviteCountColor(color: Int) {
        binding.tvInviteCount.setTextColor(color)
    }

    /**
     * Called with no argument, it clears the count text.
     */
    fun setInviteCountText(text: CharSequence? = null) {
        binding.tvInviteCount.text = text
    }

    fun setInviteCountVisible(isVisible: Boolean) {
        binding.tvInviteCount.isVisible = isVisible
    }

    fun setNewTipVisible(isVisible: Boolean) {
        binding.ivNewTip.isVisible = isVisible
    }

    fun setTitle(text: CharSequence?) {
        binding.tvLabelMembersExternal.text = text
    }
}
