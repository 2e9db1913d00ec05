/*
 * Captures an id and Variant params; on invoke it calls the bridge's shouldOverrideUrlLoading with
 * them plus the caller's callback, which this class never calls itself.
 */
package com.tencent.wemeet.websdk.internal

import com.tencent.wemeet.sdk.appcommon.Variant

internal class ShouldOverrideUrlLoadingAction constructor(val id: Long, val params: Variant) : (TmWebKitBridge, ResultCallback) -> Unit {
	override fun invoke(binderFactory: TmWebKitBridge, resultCallback: ResultCallback) {
		binderFactory.shouldOverrideUrlLoading(id, params, resultCallback)
	}
}
