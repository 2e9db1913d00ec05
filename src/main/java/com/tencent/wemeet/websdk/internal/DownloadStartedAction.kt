package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Reports a started download for web view id with its params unchanged.
 */
internal class DownloadStartedAction constructor(val id: Long, val params: Variant)  : (BinderFactory) -> Unit {
    override fun invoke(binderFactory: BinderFactory) {
        binderFactory.downloadStarted(id, params)
    }
}
