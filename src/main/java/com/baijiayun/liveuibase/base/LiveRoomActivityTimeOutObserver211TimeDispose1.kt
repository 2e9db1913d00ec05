/*
 * Timeout callback that withdraws a speak invite by calling sendSpeakInviteReq with the pair's
 * first string and false, ignoring the Long time value.
 */
package com.baijiayun.liveuibase.base

import kotlin.Pair

internal class LiveRoomActivityTimeOutObserver211TimeDispose1(private val activity: LiveRoomActivity, private val pair: Pair<String, Boolean>) : (Long) -> Unit
{
  private fun cancelSpeakInvite(it: Long)
  {
    activity.routerViewModel.liveRoom.speakQueueVM.sendSpeakInviteReq(pair.first, false)
  }

  override operator fun invoke(time: Long)
  {
    cancelSpeakInvite(time)
  }
}
