/*
 * Membership menu callback that shows the chosen label, stores the menu id on the view and reports
 * the id to the view model.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

internal class ScheduleRefactorViewOnMembershipMenuList11(private val scheduleView: ScheduleRefactorView) :
    (String, Int) -> Unit {
    override fun invoke(menu: String, menuId: Int) {
        scheduleView.binding.membershipItem.setDescText(menu)

        // 设置会员模式
        scheduleView.membershipType = menuId


        // Event 87 carries the numeric menu id, not the label.
        scheduleView
            .getViewModel()
            .handle(
                87,
                Variant.ofInt(menuId)
            )
    }
}
