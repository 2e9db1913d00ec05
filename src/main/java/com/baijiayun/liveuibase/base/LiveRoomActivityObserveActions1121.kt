/*
 * Screen-share listener that passes ScreenShareHelper events on to the activity's RouterViewModel.
 * A start request is forwarded as a flag. A START state makes the presenter request the PPT/video
 * switch on. STOP or ERROR switches it back off, signals screenShareEndBackstage when the app is
 * in the background, and resets actionAttachLocalVideo. Stop notifications go to the activity's
 * own handleScreenShareStop.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.bjyutils.kt.isAppForeground
import com.baijiayun.livebase.context.LPConstants
import com.baijiayun.liveuibase.toolbox.screenshare.ScreenShareHelper
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

class LiveRoomActivityObserveActions1121(private val model: RouterViewModel, private val activity: LiveRoomActivity) : ScreenShareHelper.ScreenShareListener
{
  override fun doOnScreenShare(startScreenShare: Boolean)
  {
    activity.routerViewModel.setDoOnStartScreenShare(startScreenShare)
  }

  override fun onScreenShareState(state: LPConstants.LPScreenShareState)
  {
    if (state == LPConstants.LPScreenShareState.START)
    {
      // The switch is requested only when the current user is the presenter; other users are left
      // unchanged.
      if (model.liveRoom.speakQueueVM.isPresenterUser(model.liveRoom.currentUser))
      {
        activity.routerViewModel.requestPPTVideoSwitch(true)
      }
    } else if (state == LPConstants.LPScreenShareState.STOP || state == LPConstants.LPScreenShareState.ERROR)
    {
      if (model.liveRoom.speakQueueVM.isPresenterUser(model.liveRoom.currentUser))
      {
        activity.routerViewModel.requestPPTVideoSwitch(false)
      }
      // The background-end signal is posted only while the app is not in the foreground.
      if (!isAppForeground(activity))
      {
        activity.routerViewModel.screenShareEndBackstage.value = Unit
      }
      if (!activity.isAttachLocalVideo)
      {
        activity.routerViewModel.actionAttachLocalVideo.value = false
      }
    }
  }

  override fun onScreenShareStop()
  {
    activity.handleScreenShareStop()
  }
}
