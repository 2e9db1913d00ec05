/*
 * Wraps a SearchFragment as a no-argument function that logs, then runs the fragment's
 * closeCallback if set, read at call time.
 */
package com.tencent.wemeet.module.companycontacts.view

import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

internal class SearchCloseCallback(private val fragment: SearchFragment) : () -> Unit {
    override fun invoke() {
        LoggerHolder.log(6, LogTag.DEFAULT.name, "", null, "unknown_file", "unknown_method", 0)
        fragment.closeCallback?.invoke()
    }
}
