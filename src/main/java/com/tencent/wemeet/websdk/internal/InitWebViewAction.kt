/*
 * Captures a view id and URL, then calls initTmWebView on the bridge with both plus the caller's
 * callback.
 */
package com.tencent.wemeet.websdk.internal

internal class InitWebViewAction constructor(val id: Long, val url: String) : (TmWebKitBridge, ResultCallback) -> Unit {
	override fun invoke(binderFactory: TmWebKitBridge, resultCallback: ResultCallback) {
		binderFactory.initTmWebView(id, url, resultCallback)
	}
}
