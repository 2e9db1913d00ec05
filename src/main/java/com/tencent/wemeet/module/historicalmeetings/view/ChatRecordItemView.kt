/*
 * Horizontal row view for one chat record. It inflates the speaker cell layout into itself and
 * exposes the message and sender name text views.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.tencent.wemeet.module.historicalmeetings.binding.HistoricalSpeakerCellBinding
import com.tencent.wemeet.sdk.appcommon.modularization.internal.WemeetModule

@WemeetModule(name = "historical_meetings")
class ChatRecordItemView @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null,
    defaultStyle: Int = 0,
) : LinearLayout(context, attributeSet, defaultStyle) {
    private val binding: HistoricalSpeakerCellBinding

    init {
        // Passing this as the parent attaches the inflated cell directly to this LinearLayout.
        binding = HistoricalSpeakerCellBinding.inflate(LayoutInflater.from(context), this)
        orientation = HORIZONTAL
    }

    /**
     * These are declared after init so that binding is assigned first; moving them above init
     * would not compile.
     */
    val msgContent: TextView = binding.msgContent
    val msgSenderName: TextView = binding.msgSenderName
}
