/*
 * Failure handler for a report submission: it shows a submit-failure toast, prints the stack
 * trace, then disposes the activity's report subscription if there is one.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ToastUtil

internal class LiveRoomActivityShowReportDialog1OnSubmit2(private val activity: LiveRoomActivity) : (Throwable) -> Unit
{
  override fun invoke(error: Throwable)
  {
    ToastUtil(activity).setText(activity.getString(R.string.bjy_base_submit_fail)).show()
    error.printStackTrace()
    activity.reportDisposable?.dispose()
  }
}
