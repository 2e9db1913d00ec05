/*
 * Receives state changes for the sharing view model as a map of state and data, logs each one, and
 * forwards data to handleShareInfo only when state is 1; any other state is only logged.
 */
package com.tencent.wemeet.module.invite.viewmodel

import android.content.Context
import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

class MeetingStateHandler(
    private val viewModel: MeetingSharingViewModel,
    private val context: Context
) : StatefulViewModel.MapPropChangedHandler {
    override fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map) {
        val status = newValue.get("state").asInt()
        // data is converted to a map for every state, before the state is checked.
        val payload: Variant.Map = newValue.get("data").asMap()
        LoggerHolder.log(
            6, LogTag.DEFAULT.name, "handlePropChanged: $newValue",
            null, "unknown_file", "unknown_method", 0
        )
        // state 1 delivers the share payload
        if (status == 1) {
            viewModel.handleShareInfo(context, payload)
        }
    }
}
