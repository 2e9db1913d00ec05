/*
 * Room-exit callback that finishes the given activity through LiveRoomActivity.finishActivity,
 * whether the user cancels or confirms.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.listeners.LPRoomListener

class LiveRoomActivityHandleLoginConflict11(private val activity: LiveRoomActivity) : LPRoomListener.LPRoomExitCallback
{
  override fun cancel()
  {
    LiveRoomActivity.finishActivity(activity)
  }

  override fun exit()
  {
    LiveRoomActivity.finishActivity(activity)
  }
}
