/*
 * Stacks a title, a description and a container of dial-in rows vertically. setPstnNumbers
 * rebuilds the rows from a Variant list. Each row shows the entry's "drop_numbers" text. Tapping a
 * row passes that entry's map to whichever listener setClickListener last stored.
 */
package com.tencent.wemeet.module.schedulemeeting.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.module.schedulemeeting.R
import com.tencent.wemeet.module.schedulemeeting.binding.PstnPhoneNumberBinding
import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Table of the meeting info page: a title, a description and the dial-in numbers, each row
 * clickable.
 */
class MeetingInfoTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {
    private val titleText = TextView(context)
    private val descText = TextView(context)
    private val rows = LinearLayout(context)
    /**
     * Null until setClickListener is called, so taps before that do nothing.
     */
    private var clickListener: ((Variant.Map) -> Unit)? = null

    init {
        orientation = VERTICAL
        rows.orientation = VERTICAL
        // The order of these addView calls gives the top-to-bottom order: title, description, then
        // rows.
        addView(titleText)
        addView(descText)
        addView(rows)
    }

    fun setTableTitleText(text: String) {
        titleText.text = text
    }

    fun setDescText(text: String) {
        descText.text = text
    }

    fun setClickListener(listener: (Variant.Map) -> Unit) {
        clickListener = listener
    }

    fun setPstnNumbers(numbers: Variant.List) {
        // Clears the previous rows, so each call replaces the list rather than appending to it. An
        // empty list leaves no rows.
        rows.removeAllViews()
        for (number in numbers) {
            val item = number.asMap().copy()
            val row = PstnPhoneNumberBinding.bind(
                LayoutInflater.from(context).inflate(R.layout.wm_meeting_info_pstn_number_item, rows, false)
            )
            row.phoneNumber.text = item.getString("drop_numbers")
            // clickListener is read at tap time, so a listener set after setPstnNumbers still
            // reaches rows that already exist.
            row.root.setOnClickListener { clickListener?.invoke(item) }
            rows.addView(row.root)
        }
    }
}
