/*
 * Singleton (Throwable) -> Unit callback whose invoke body does nothing.
 */
package com.baijiayun.liveuibase.base

internal object LiveRoomActivityAfterNavigateToMain2 : (Throwable) -> Unit
{
  // Errors are ignored.
  override fun invoke(error: Throwable)
  {
  }
}
