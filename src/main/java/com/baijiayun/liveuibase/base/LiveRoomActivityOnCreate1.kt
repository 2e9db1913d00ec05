/*
 * Singleton factory creating a new RouterViewModel each time it is invoked.
 */
package com.baijiayun.liveuibase.base

import com.baijiayun.liveuibase.viewmodel.RouterViewModel

internal object LiveRoomActivityOnCreate1 : () -> com.baijiayun.liveuibase.viewmodel.RouterViewModel
{
  override fun invoke()= RouterViewModel()
}
