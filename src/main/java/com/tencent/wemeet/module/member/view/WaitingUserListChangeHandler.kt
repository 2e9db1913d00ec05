/*
 * When the waiting user list property changes, logs the new list and calls the adapter's
 * notifyDataSetChanged. The list itself is not stored here, and the oldValue parameter is unused.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.StatefulViewModel
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 等待室名单变化
 */
class WaitingUserListChangeHandler(private val adapter: WaitingRoomTabView.WaitingRoomAdapter) : StatefulViewModel.ListPropChangedHandler {
    override fun handlePropChanged(newValue: Variant.List, oldValue: Variant.List) {
        val tag = LogTag.DEFAULT
        LoggerHolder.log(6, tag.name, "MembersVm_kWaitingUserUpdate (notifyDatasetChanged$newValue", null, "unknown_file", "unknown_method", 0)
        adapter.notifyDataSetChanged()
    }
}
