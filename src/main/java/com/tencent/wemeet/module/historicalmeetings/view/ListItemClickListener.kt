/*
 * Dispatches a tap on a more-action panel row by the row's integer "type": 0 calls sendCancelEvent
 * on the history view, 1 passes a fixed code to the view model, and any other value is only
 * logged.
 */
package com.tencent.wemeet.module.historicalmeetings.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * This Listener handles clicks on the items of the more action panel
 */
class ListItemClickListener(private val historyView: HistoryMeetingView) : VariantItemViewHolder.ItemListener {

    override fun onItemAction(position: Int, item: Variant.Map) {
        // Every click is logged with the whole item map before dispatch.
        LoggerHolder.log(6, LogTag.DEFAULT.name, "hmKP: click item = $item", null, "unknown_file", "unknown_method", 0)
        when (item.getInt("type")) {
            0 -> {
                historyView.sendCancelEvent()
            }
            1 -> historyView.viewModel.handle(760979292)
            else -> {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "hmKP:  error type =${item.getInt("type")} ", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

}
