/*
 * When the waiting user action map property changes, stores newValue.copy() as the adapter's
 * pendingData and logs it. The oldValue parameter is ignored.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 等待室状态变化
 */
class WaitingUserActionChangeHandler(private val adapter: WaitingRoomTabView.WaitingRoomAdapter) : StatefulViewModel.MapPropChangedHandler {
    override fun handlePropChanged(newValue: Variant.Map, oldValue: Variant.Map) {
        adapter.pendingData = newValue.copy()
        val tag = LogTag.DEFAULT
        // The log reads pendingData after it is assigned, so it shows what the adapter now holds.
        LoggerHolder.log(6, tag.name, "MembersVm_kWaitingUserActionUiData ${adapter.pendingData}", null, "unknown_file", "unknown_method", 0)
    }
}
