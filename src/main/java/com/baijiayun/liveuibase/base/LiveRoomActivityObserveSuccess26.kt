/*
 * Opens a custom web page for a URL string. It appends class_id, user_number and user_name query
 * parameters and attaches a fresh callback. It then either reloads the already-added dialog
 * fragment or configures and shows it. The dialog's size and position come from partner config,
 * with the portrait variants used when isLiveEE is true.
 */
package com.baijiayun.liveuibase.base

import android.net.Uri
import android.os.Bundle
import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal class LiveRoomActivityObserveSuccess26(private val model: RouterViewModel, private val activity: LiveRoomActivity) : (String) -> Unit
{
  override fun invoke(pageUrl: String)
  {
    val url = Uri.parse(pageUrl).buildUpon()
        .appendQueryParameter("class_id", model.liveRoom.roomInfo.roomId.toString())
        .appendQueryParameter("user_number", model.liveRoom.currentUser.number)
        .appendQueryParameter("user_name", model.liveRoom.currentUser.name)
        .toString()
    // The listener is replaced on every call, before the isAdded check, so its close callback
    // reports the latest URL even when the dialog is only reloaded.
    activity.customWebPageDialogFragment.listener = LiveRoomActivityObserveSuccess261(url,
        activity)
    //判断是否显示
    if (activity.customWebPageDialogFragment.isAdded)
    {
      activity.customWebPageDialogFragment.loadUrl(url)
      return
    }
    val bundle = Bundle()
    val size = if (activity.routerViewModel.isLiveEE) activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpageSizePortrait else activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpageSize
    val position = if (activity.routerViewModel.isLiveEE) activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpagePositionPortrait else activity.routerViewModel.liveRoom.partnerConfig.liveCustomWebpagePosition
    // Index 0 is read as width and x, and index 1 as height and y, so each config array must hold
    // at least two entries.
    bundle.putFloat("width", size[0])
    bundle.putFloat("height", size[1])
    bundle.putFloat("x", position[0])
    bundle.putFloat("y", position[1])
    bundle.putString("url", url)
    activity.customWebPageDialogFragment.setArguments(bundle)
    activity.showDialogFragment(activity.customWebPageDialogFragment)
  }
}
