/*
 * Implements the fallback toast listener by writing one fixed log line whenever a fallback is
 * reported; the passed toast itself is not used.
 */
package com.tencent.wemeet.sdk.uikit.toast

import android.widget.Toast
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * 一个记录 token 失效的类
 */
class BadTokenLogger : FallbackToastListener {
    override fun onFallback(toast: Toast?) {
        LoggerHolder.log(3, LogTag.DEFAULT.name, "toast has a bad token", null, "unknown_file", "unknown_method", 0)
    }
}
