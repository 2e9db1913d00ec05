/*
 * Function object that hands the Bundle captured at construction, unchanged, to the given
 * callback's onResult.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle

internal class CanGoBackAction constructor(val bundle: Bundle) : (ResultCallback) -> Unit {
    override fun invoke(resultCallback: ResultCallback) {
        resultCallback.onResult(bundle)
    }
}
