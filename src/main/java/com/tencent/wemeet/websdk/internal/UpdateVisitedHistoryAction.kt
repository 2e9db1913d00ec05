package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

/**
 * Forwards the visited-history params for web view id unchanged to the factory.
 */
internal class UpdateVisitedHistoryAction constructor(val id: Long, val params: Variant) : (BinderFactory) -> Unit {
    override fun invoke(binderFactory: BinderFactory) {
        binderFactory.updateVisitedHistory(id, params)
    }
}
