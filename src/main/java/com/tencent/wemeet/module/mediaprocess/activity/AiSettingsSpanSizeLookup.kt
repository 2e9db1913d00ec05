package com.tencent.wemeet.module.mediaprocess.activity

import androidx.recyclerview.widget.GridLayoutManager

class AiSettingsSpanSizeLookup(private val settingsView: AiSettingsView) : GridLayoutManager.SpanSizeLookup() {
    /**
     * Six columns are assumed to be the full grid width, so view type 1 takes a whole row.
     */
    override fun getSpanSize(position: Int): Int {
        // Items of view type 1 span 6 columns, all others a single one
        return when (settingsView.pendantAdapter.getItemViewType(position)) {
            1 -> 6
            else -> 1
        }
    }
}
