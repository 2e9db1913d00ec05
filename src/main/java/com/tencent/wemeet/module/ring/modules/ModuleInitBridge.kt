/*
 * Declares a native init() entry point, which @Keep preserves.
 */
package com.tencent.wemeet.module.ring.modules

import androidx.annotation.Keep

@Keep
object ModuleInitBridge {
  @Keep
  external fun init()
}
