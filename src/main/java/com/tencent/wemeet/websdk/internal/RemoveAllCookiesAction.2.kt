package com.tencent.wemeet.websdk.internal

import android.os.Bundle

/**
 * Replies with the bundle captured at construction; no cookies are touched here.
 */
internal class RemoveAllCookiesAction constructor(val bundle: Bundle) : (ResultCallback) -> Unit {
    override fun invoke(resultCallback: ResultCallback) {
        resultCallback.onResult(bundle)
    }
}
