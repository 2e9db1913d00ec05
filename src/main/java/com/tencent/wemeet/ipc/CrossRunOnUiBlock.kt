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
    result.element = block.invoke(argument)
    // Restored only on normal return; if block throws, uiThreadId keeps uiFlag and no wake-up is
    // sent.
    instance.getUiThreadId().set(oldUiFlag)
    // Wakes the binder side for this uiFlag after the result is set.
    instance.awakeBinderTask(uiFlag)
    return false
  }

}
