/*
 * Panel showing one tip line with an optional leading icon over the in-meeting background colour.
 * Callers toggle it with show and hide and fill it through the setters, all of which write into
 * the single text view of the inflated binding.
 */
package com.tencent.wemeet.sdk.meeting.inmeeting.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.tencent.wemeet.ktextensions.getColorCompat
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.databinding.InMeetingTipBinding
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

@WemeetModule(name = "app")
class InMeetingTipPanel @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet,
    defStyle: Int = 0,
) : ConstraintLayout(context, attributeSet, defStyle) {

    companion object

    private val binding: InMeetingTipBinding

    init {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "init: $this", null, "unknown_file", "unknown_method", 0)
        // Passing this as the parent attaches the inflated layout's views directly to the panel,
        // so the binding's views are children of this ConstraintLayout.
        binding = InMeetingTipBinding.inflate(LayoutInflater.from(context), this)
        setBackgroundColor(context.getColorCompat(R.color.wm_in_meeting_background))
    }

    fun hide() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hide: $this", null, "unknown_file", "unknown_method", 0)
        visibility = View.GONE
    }

    fun show() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "show: $this", null, "unknown_file", "unknown_method", 0)
        visibility = View.VISIBLE
    }

    /**
     * Resource-id overload; the String overload below sets the text as given without a resource
     * lookup.
     */
    fun setTipText(@StringRes id: Int) {
        binding.tvInMeetingTip.text = context.getString(id)
    }

    fun setTipIcon(@DrawableRes id: Int) {
        // The icon is placed on the left at its intrinsic size, and the top, right and bottom
        // drawables are cleared with 0; passing 0 as id removes the left icon as well.
        binding.tvInMeetingTip.setCompoundDrawablesWithIntrinsicBounds(id, 0, 0, 0)
    }

    fun setTipText(tipText: String) {
        binding.tvInMeetingTip.text = tipText
    }

}
