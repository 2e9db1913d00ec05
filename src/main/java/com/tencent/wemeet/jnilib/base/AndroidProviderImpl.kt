/*
 * Static entry point that hands a scheme string straight to OperateManager.open.
 */
package com.tencent.wemeet.jnilib.base

import androidx.annotation.Keep
import kotlin.jvm.JvmStatic

@Keep
object AndroidProviderImpl {
    @JvmStatic
    fun innerOpen(scheme: String) {
        OperateManager.open(scheme)
    }
}
