/*
 * No-argument callback that hides the given LiveCountdownView by setting its visibility to GONE.
 */
package com.baijiayun.liveuibase.base

import android.view.View
import com.baijiayun.liveuibase.widgets.LiveCountdownView

internal class LiveRoomActivityShowLiveCountDownView12(private val view: LiveCountdownView) : () -> Unit
{
  override fun invoke()
  {
    view.visibility = View.GONE
  }
}
