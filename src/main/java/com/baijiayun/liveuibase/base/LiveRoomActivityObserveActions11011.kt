/*
 * Lottery animation listener: when the animation is dismissed, it shows the lottery result held in
 * model, then removes the activity's lotteryAnimFragment.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livecore.models.LPLotteryResultModel
import com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment

class LiveRoomActivityObserveActions11011(private val activity: LiveRoomActivity, private val model: LPLotteryResultModel) : com.baijiayun.liveuibase.toolbox.lottery.LotteryAnimFragment.AnimListener
{
  override fun onAnimDismiss()
  {
    activity.showLotteryResult(model)
    activity.removeFragment(activity.lotteryAnimFragment)
  }
}
