/*
 * Singleton factory that returns a new CustomWebPageDialogFragment each time it is invoked.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.livebase.widgets.dialog.custom_webpage.CustomWebPageDialogFragment

internal object LiveRoomActivityCustomWebPageDialogFragment2 : () -> com.baijiayun.livebase.widgets.dialog.custom_webpage.CustomWebPageDialogFragment
{
  override fun invoke()= CustomWebPageDialogFragment()
}
