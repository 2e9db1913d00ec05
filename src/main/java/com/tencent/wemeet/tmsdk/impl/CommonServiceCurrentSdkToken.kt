/*
 * Supplies the receiver's current SDK token string each time it is invoked.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CommonServiceCurrentSdkToken(private val receiver: CommonServiceImpl) : () -> String {
    override fun invoke(): String = receiver.getCurrentSDKToken()
}
