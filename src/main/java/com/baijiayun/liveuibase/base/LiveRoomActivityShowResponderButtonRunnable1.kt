/*
 * Runnable that adds the responder rob button to its container at a random offset.
 */
package com.baijiayun.liveuibase.base

import android.widget.FrameLayout
import java.util.Random

class LiveRoomActivityShowResponderButtonRunnable1(private val params: FrameLayout.LayoutParams, private val leftRange: Int, private val random: Random, private val topRange: Int, private val activity: LiveRoomActivity) : Runnable
{
  override fun run()
  {
    // A range of 0 or less gives margin 0, since nextInt rejects bounds that are not positive; for
    // example, a leftRange of 300 yields a left margin from 0 to 299.
    params.leftMargin = if (leftRange > 0) random.nextInt(leftRange) else 0
    params.topMargin = if (topRange > 0) random.nextInt(topRange) else 0
    activity.responderButtonContainer?.addView(activity.responderRobButton, params)
  }
}
