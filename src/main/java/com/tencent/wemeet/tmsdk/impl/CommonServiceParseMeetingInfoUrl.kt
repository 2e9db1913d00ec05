/*
 * Forwards a URL string to the receiver's parseMeetingInfoUrl as a function value.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CommonServiceParseMeetingInfoUrl(private val receiver: CommonServiceImpl) : (String) -> Unit {
    override fun invoke(p1: String) = receiver.parseMeetingInfoUrl(p1)
}
