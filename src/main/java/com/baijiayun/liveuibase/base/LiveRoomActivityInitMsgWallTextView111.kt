/*
 * Callback taking a Long time value that hides the activity's message wall text view by setting it
 * GONE; the time is not used.
 */
package com.baijiayun.liveuibase.base

import android.view.View

internal class LiveRoomActivityInitMsgWallTextView111(private val activity: LiveRoomActivity) : (Long) -> Unit
{
  private fun hideMsgWallTextView(it: Long)
  {
    // Returns without effect when the activity has no message wall view.
    val msgWallTextView = activity.msgWallTextView ?: return
    msgWallTextView.visibility = View.GONE
  }

  override operator fun invoke(time: Long)
  {
    hideMsgWallTextView(time)
  }
}
