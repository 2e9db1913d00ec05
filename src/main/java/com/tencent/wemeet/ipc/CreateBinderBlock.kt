/*
 * Deferred task that logs factoryClassName, then has owner create a binder from params and pass it
 * to callback.
 */
package com.tencent.wemeet.ipc

import android.os.Bundle
import android.os.IBinder
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class CreateBinderBlock(
  private val owner: IBinderFactory,
  private val params: Bundle?,
  private val callback: (IBinder?) -> Unit,
  private val factoryClassName: String
) : () -> Unit {

  override operator fun invoke() {
    // File, method and line fields are fixed, so only factoryClassName varies between entries.
    LoggerHolder.log(
      6,
      LogTag.DEFAULT.name,
      "call factory.createBinder on ui thread, factoryClsName = $factoryClassName",
      null,
      "unknown_file",
      "unknown_method",
      0
    )
    owner.createBinder(params, callback)
  }

}
