/*
 * Reports the X5 web core as unavailable: both checks return false on every call. The detailed
 * check first logs the context, the expected kernel code and the user agent at level 6.
 */
package com.tencent.wemeet.app.x5

import android.content.Context
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

object X5Checker {

    fun checkX5Support(context: Context, expectKernelCode: Int, ua: String): Boolean {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "$context, $expectKernelCode, $ua", null, "unknown_file", "unknown_method", 0)
        return false
    }

    fun isX5Available(): Boolean {
        return false
    }

}
