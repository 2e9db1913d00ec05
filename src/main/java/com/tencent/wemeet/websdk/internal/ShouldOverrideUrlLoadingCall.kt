/*
 * Unlike the binder calls, this one targets a ResultCallback and hands it the stored Bundle
 * through onResult.
 */
package com.tencent.wemeet.websdk.internal

import android.os.Bundle

internal class ShouldOverrideUrlLoadingCall(
    private val params: Bundle
) : (ResultCallback) -> Unit {
    override fun invoke(callback: ResultCallback) = callback.onResult(params)
}
