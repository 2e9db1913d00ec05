package com.syvonix.lib.applet.api.net

import com.syvonix.lib.applet.domain.check.DomainResult

/** Hands over the value a request goes on with. */
fun interface ValueCallback<T> {
    fun getValue(): T
}

/** The url a request goes to, whether it skips the domain check ([isBypass]), and that check's answer. */
data class DomainVerifyResult(val url: String, val isBypass: Boolean, val domainResult: DomainResult?) :
    ValueCallback<DomainVerifyResult> {
    override fun getValue() = this
}
