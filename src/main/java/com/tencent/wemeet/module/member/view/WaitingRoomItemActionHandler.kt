/*
 * Turns waiting room row taps into actions. Allow and remove both send the item under one shared
 * code, then send a second, argument-free code that differs between them. A row tap goes to the
 * tab's member click listener, if one is set.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.Variant

// 等待室列表项点击处理
class WaitingRoomItemActionHandler(
    private val tabHolder: WaitingRoomTabView.WaitingRoomAdapter,
    private val tabView: WaitingRoomTabView
) : SearchResultCallbacks.SearchResultListener {
    override fun onAllowClicked(item: Variant.Map) {
        tabHolder.mViewModel.handle(1052742469, item)
        tabHolder.mViewModel.handle(63844178)

    }

    override fun onRemoveClicked(item: Variant.Map) {
        tabHolder.mViewModel.handle(1052742469, item)
        tabHolder.mViewModel.handle(952478575)
    }

    override fun onItemClicked(item: Variant.Map) {
        tabView.waitingMemberClickListener?.onMemberClick(item)
    }

}
