package com.tencent.wemeet.ipc

import kotlin.jvm.internal.Ref

internal class CrossRunOnUiBlock(
  private val uiFlag: Long,
  private val result: Ref.ObjectRef<Any?>,
  private val block: (Any?) -> Any?,
  private val argument: Any?
) : () -> Boolean {

  override operator fun invoke(): Boolean {
    val instance = CrossCallUtil.instance
    // Swap in the caller's id while the block runs, then restore the previous one
    val oldUiFlag = instance.getUiThreadId().getAndSet(uiFlag)
    try {
      result.element = block.invoke(argument)
    } finally {
      // Restored on normal return and when block throws; the wake-up is always sent.
      instance.getUiThreadId().set(oldUiFlag)
      // Wakes the binder side for this uiFlag after the block has run.
      instance.awakeBinderTask(uiFlag)
    }
    return false
  }

}
