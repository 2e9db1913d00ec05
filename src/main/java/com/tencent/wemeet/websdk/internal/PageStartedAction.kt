package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Forwards page-started params for web view id to the factory unchanged.
 */
internal class PageStartedAction constructor(val id: Long, val params: Variant)  : (BinderFactory) -> Unit {
    override fun invoke(binderFactory: BinderFactory) {
        binderFactory.pageStarted(id, params)
    }
}
