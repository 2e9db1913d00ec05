/*
 * A predicate that accepts only IndicatorItem entries of the member view's list.
 */
package com.tencent.wemeet.module.chat.view

internal object ShowWaitingMembersFilter : (PrivateChatSelectMemberView.ListItem) -> Boolean {
    override fun invoke(item: PrivateChatSelectMemberView.ListItem): Boolean {
        return item is PrivateChatSelectMemberView.IndicatorItem
    }
}
