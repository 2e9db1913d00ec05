/*
 * Shows the send-invitation layout and, once that layout has been created, tints the status bar
 * with the invitation background color; the status-bar, fit-system-windows and swipe-back flags
 * return fixed values.
 */
package com.tencent.wemeet.sdk.meeting.call

import android.os.Bundle
import com.tencent.wemeet.ktextensions.setStatusBarColor
import com.tencent.wemeet.sdk.R
import com.tencent.wemeet.sdk.base.BaseActivity

class SendInvitationActivity : BaseActivity() {
  override val layoutResId: Int get() {
    return R.layout.wm_activity_send_invitation
  }

  fun shouldShowStatusBar(): Boolean {
    return false
  }

  fun shouldFitSystemWindows(): Boolean {
    return true
  }

  override fun onLayoutCreated(savedInstanceState: Bundle?) {
    super.onLayoutCreated(savedInstanceState)
    setStatusBarColor(R.color.wm_send_invitation_bg)
  }

  val isSwipeBackEnabled: Boolean get() {
    return true
  }
}
