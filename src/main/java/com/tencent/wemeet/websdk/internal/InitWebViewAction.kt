package com.tencent.wemeet.websdk.internal

/**
 * The callback goes to the factory together with id and url, so the reply comes from there.
 */
internal class InitWebViewAction constructor(val id: Long, val url: String) : (BinderFactory, ResultCallback) -> Unit {
	override fun invoke(binderFactory: BinderFactory, resultCallback: ResultCallback) {
		binderFactory.initWebView(id, url, resultCallback)
	}
}
