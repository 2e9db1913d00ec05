/*
 * No-op task that only returns true, shared through INSTANCE.
 */
package com.tencent.wemeet.ipc

internal class AwakeUiTask : () -> Boolean {

  companion object {
    val INSTANCE = AwakeUiTask()
  }

  constructor() {}

  override operator fun invoke(): Boolean {
    return true
  }

}
