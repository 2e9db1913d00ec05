/*
 * Supplies the current process name from the platform's static Application.getProcessName() and
 * logs it. It is shaped as a function of Application so ProcessUtil can hand it to LazyFactory.
 */
package com.tencent.wemeet.sdk.os

import android.app.Application
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal object CurrentProcessNameReader : (Application) -> String {
    override fun invoke(component: Application): String {
        return readProcessName(component)
    }

    private fun readProcessName(context: Application): String {
        // The Application argument is not used here. The name comes from the static platform call,
        // which exists from API level 28.
        @Suppress("DEPRECATION") val processName = Application.getProcessName()
        LoggerHolder.log(6, LogTag.DEFAULT.name, "getCurrentProcessNameBy Application.getProcessName(): $processName", null, "unknown_file", "unknown_method", 0)
        return processName
    }

}
