/*
 * Ignores the received String and removes the activity's responder rob button from its container,
 * doing nothing if the container is null.
 */
package com.baijiayun.liveuibase.base

internal class LiveRoomActivityEndResponderObserver211(private val activity: LiveRoomActivity) : (String) -> Unit
{
  override fun invoke(value: String)
  {
    activity.responderButtonContainer?.removeView(activity.responderRobButton)
  }
}
