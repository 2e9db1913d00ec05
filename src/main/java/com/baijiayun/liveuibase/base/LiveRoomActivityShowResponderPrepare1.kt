/*
 * Per-tick countdown callback that writes the remaining seconds into the responder prepare view.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.bjyutils.query.QueryPlus
import com.baijiayun.liveuibase.R

internal class LiveRoomActivityShowResponderPrepare1(private val totalSeconds: Int, private val activity: LiveRoomActivity) : (Long) -> Unit
{
  override fun invoke(elapsed: Long)
  {
    // With totalSeconds 3, elapsed 1 shows 2; at elapsed 3 the prepare view is removed and
    // finishResponder runs, and the text is still set to 0 afterwards.
    if (elapsed == totalSeconds.toLong())
    {
      activity.responderButtonContainer?.removeView(activity.responderPrepareView)
      activity.finishResponder()
    }
    QueryPlus.with(activity.responderPrepareView)
        .id(R.id.responder_student_counting_down)
        .text((totalSeconds - elapsed).toString())
  }
}
