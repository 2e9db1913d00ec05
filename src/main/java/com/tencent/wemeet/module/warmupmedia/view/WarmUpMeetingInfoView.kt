/*
 * Shows a meeting's code, subject and time as title and content rows, laid out vertically from
 * WarmUpInfoViewBinding. setUIData fills the three titles from a Variant.Map, then measures the
 * longest title with the code title's paint. If that width is below the title's maxWidth, it gives
 * all three titles that width so the contents line up, and only then fills the contents. The copy
 * button reads the meeting code text when it is clicked, so it copies whatever the latest
 * setUIData wrote.
 */
package com.tencent.wemeet.module.warmupmedia.view

import android.content.Context
import android.text.Layout
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import com.tencent.wemeet.ktextensions.setOnThrottleClickListener
import com.tencent.wemeet.module.warmupmedia.binding.WarmUpInfoViewBinding
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.view.setVisible

@WemeetModule(name = "warmup_media")
class WarmUpMeetingInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    init {
        orientation = VERTICAL
    }

    /**
     * Passing this as the parent attaches the inflated rows straight into this vertical layout.
     */
    private val binding = WarmUpInfoViewBinding.inflate(LayoutInflater.from(context), this)

    fun setCopyMeetingCodeButtonVisible(visible: Boolean) {
        binding.copyMeetingCode.setVisible(visible)
    }

    fun setCopyMeetingCodeClickListener(listener: (String) -> Unit) {
        binding.copyMeetingCode.setOnThrottleClickListener {
            // The code is read at click time, not when the listener is set.
            listener(binding.meetingCodeContent.text.toString())
        }
    }

    fun setUIData(data: Variant.Map) {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "data:$data", null, "unknown_file", "unknown_method", 0)

        binding.meetingCodeTitle.bindTextField(data, "WarmupMediaUiDataFields_kStringMeetingCodeTitle")
        binding.meetingSubjectTitle.bindTextField(data, "WarmupMediaUiDataFields_kStringMeetingThemeTitle"){ it ->
            LoggerHolder.log(6, LogTag.DEFAULT.name, "save:$it", null, "unknown_file", "unknown_method", 0)
        }
        binding.meetingTimeTitle.bindTextField(data, "WarmupMediaUiDataFields_kStringMeetingTimeTitle")

        // Picks by character count rather than pixel width, and the first title wins a tie.
        val longestTxt = listOf(
            binding.meetingCodeTitle.text.toString(),
            binding.meetingSubjectTitle.text.toString(),
            binding.meetingTimeTitle.text.toString()
        ).maxByOrNull { it.length }

        // Give all title columns the width of the longest title when it fits
        val txtLength = longestTxt.measureText(binding.meetingCodeTitle)
        // Example: a measured width of 119.6 against a maxWidth of 200 gives all three titles a
        // width of 119. Any title wider than maxWidth leaves the widths unchanged.
        if (txtLength < binding.meetingCodeTitle.maxWidth){
            binding.meetingCodeTitle.setWidth(txtLength.toInt())
            binding.meetingSubjectTitle.setWidth(txtLength.toInt())
            binding.meetingTimeTitle.setWidth(txtLength.toInt())
        }

        binding.meetingCodeContent.bindTextField(data, "WarmupMediaUiDataFields_kStringMeetingCode")
        binding.meetingSubjectContent.bindTextField(data, "WarmupMediaUiDataFields_kStringMeetingTheme")
        binding.meetingTimeContent.bindTextField(data, "WarmupMediaUiDataFields_kStringMeetingTime")
    }

    /**
     * A missing key keeps the view's previous text. The optional callback gets true if the key was
     * present and false if not.
     */
    fun TextView.bindTextField(map: Variant.Map, key: String, function: ((Boolean) -> Unit)? = null) {
        if (map.has(key)) {
            text = map.getString(key)
            function?.invoke(true)
        } else function?.invoke(false)
    }

    private fun String?.measureText(
        view: TextView
    ): Float {
        // Sets the text on the view only to measure it, using the view's own paint so the font
        // matches, then restores the saved text.
        val savedText = view.text
        val textPaint = view.paint
        view.text = this
        val len = view.text.length
        val txtWidth = Layout.getDesiredWidth(view.text.toString(), 0, len, textPaint)
        LoggerHolder.log(6, LogTag.DEFAULT.name, "txt length:$txtWidth", null, "unknown_file", "unknown_method", 0)
        view.text = savedText
        return txtWidth
    }
}
