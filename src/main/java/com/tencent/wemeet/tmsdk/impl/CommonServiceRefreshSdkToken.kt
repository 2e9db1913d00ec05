/*
 * Forwards a string to refreshSDKToken and returns the receiver's Int result unchanged.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CommonServiceRefreshSdkToken(private val receiver: CommonServiceImpl) : (String) -> Int {
    override fun invoke(p1: String): Int = receiver.refreshSDKToken(p1)
}
