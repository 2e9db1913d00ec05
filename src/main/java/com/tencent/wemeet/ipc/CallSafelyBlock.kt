/*
 * Task that runs block on binder through callSafely, stores the outcome in result, calls
 * awakeUiTask and returns false.
 */
package com.tencent.wemeet.ipc

import android.os.IInterface
import kotlin.jvm.internal.Ref

internal class CallSafelyBlock(
  private val result: Ref.ObjectRef<Any?>,
  private val binder: IInterface,
  private val block: ((IInterface) -> Any)?
) : () -> Boolean {

  override operator fun invoke(): Boolean {
    result.element = callSafely(binder) { block?.invoke(this) }
    // Called only after result has been set.
    CrossCallUtil.instance.awakeUiTask()
    return false
  }

}
