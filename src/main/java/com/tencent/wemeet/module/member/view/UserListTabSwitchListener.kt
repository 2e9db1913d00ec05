/*
 * Forwards a tab switch to the member view: it selects the tab, then sends the index to the view
 * model, with any value outside 0–2 sent as 0.
 */
package com.tencent.wemeet.module.member.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.viewModel

class UserListTabSwitchListener(private val memberView: UserListMemberView) : (Int) -> Unit {
    override fun invoke(tab: Int) {
        memberView.selectTab(tab)
        val action = when (tab) {
            0 -> 0
            1 -> 1
            2 -> 2
            else -> 0
        }
        memberView.viewModel.handle(579278564, Variant.ofInteger(action.toLong()))
    }
}
