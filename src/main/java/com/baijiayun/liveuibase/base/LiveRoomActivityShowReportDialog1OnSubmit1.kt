/*
 * Success handler for a report submission: it shows a submit-success toast and disposes the
 * activity's report subscription if there is one; the Boolean is ignored.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.R
import com.baijiayun.liveuibase.utils.ToastUtil

internal class LiveRoomActivityShowReportDialog1OnSubmit1(private val activity: LiveRoomActivity) : (Boolean) -> Unit
{
  override fun invoke(result: Boolean)
  {
    ToastUtil(activity).setText(activity.getString(R.string.bjy_base_submit_success)).show()
    activity.reportDisposable?.dispose()
  }
}
