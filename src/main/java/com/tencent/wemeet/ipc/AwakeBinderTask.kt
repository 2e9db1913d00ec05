/*
 * No-op task that only returns true, shared through INSTANCE.
 */
package com.tencent.wemeet.ipc

internal class AwakeBinderTask : () -> Boolean {

  companion object {
    val INSTANCE = AwakeBinderTask()
  }

  constructor() {}

  override operator fun invoke(): Boolean {
    return true
  }

}
