/*
 * Rewrites the schedule screen's header for the private meeting flow. It clears the binding's
 * state holder, shows a back icon, and turns the right button into an enabled Done action that
 * finishes the hosting activity.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import com.tencent.wemeet.module.base.R
import com.tencent.wemeet.module.schedulemeeting.databinding.ScheduleRefactorBinding
import com.tencent.wemeet.sdk.appcommon.mvvm.activity

class ScheduleHeaderBinder(
    private val model: ScheduleRefactorBinding,
    private val scheduleView: ScheduleRefactorView
) : WeChatPrivateMeetView.WeChatPrivateMeetViewCallback {

    override fun showHeader() {
        model.stateHolder.clear()
        val headerView = model.headerView
        headerView.apply {
            // The flag is set before the header is reconfigured, each time this callback runs.
            scheduleView.canGoBackScheduleActivity = false
            /* 设置左侧按钮及文案 */
            setLeftImage(R.drawable.wm_back_normal, R.string.wm_abt_common_back, false)
            /*右上角完成按钮*/
            setRightText(R.string.wm_done)
            setRightEnable(true)
            setRightClickListener {
                finishActivity(scheduleView)
            }
        }
    }

    private fun finishActivity(view: ScheduleRefactorView) {
        view.activity.finish()
    }
}
