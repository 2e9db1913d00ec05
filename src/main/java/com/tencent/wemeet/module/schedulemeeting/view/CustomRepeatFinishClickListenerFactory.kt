/*
 * Builds the click listener for the custom repeat view's finish button. Invoking the factory as a
 * function returns a listener. On each click, that listener sends the view's step, frequency,
 * month type and checked list to the view model as one map, with "selected_rule_type" set to 5.
 */
package com.tencent.wemeet.module.schedulemeeting.view

import android.view.View
import com.tencent.wemeet.sdk.appcommon.Variant
import com.tencent.wemeet.sdk.appcommon.mvvm.getViewModel

/**
 * 自定义重复规则"完成"按钮的点击监听
 */
internal class CustomRepeatFinishClickListenerFactory(
  private val view: PeriodMeetingCustomRepeatView,
) : () -> View.OnClickListener {

  companion object {
    private fun handleFinishClick(view: PeriodMeetingCustomRepeatView, v: View) {
      // The values are read from the view when the click happens, not when the listener is
      // created, so later edits are included.
      view.getViewModel().handle(
        197085,
        Variant.CREATOR.ofMap(
          "selected_rule_type" to 5,
          "recurring_step" to view.recurringStep,
          "recurring_frequency" to view.recurringFrequency,
          "recurring_month_type" to view.recurringMonthType,
          "recurring_checked_states" to Variant.CREATOR.ofList(view.checkedList),
        )
      )
    }
  }

  fun createClickListener(): View.OnClickListener {
    val view = this.view
    return View.OnClickListener { v -> handleFinishClick(view, v) }
  }

  override fun invoke(): View.OnClickListener = createClickListener()
}
