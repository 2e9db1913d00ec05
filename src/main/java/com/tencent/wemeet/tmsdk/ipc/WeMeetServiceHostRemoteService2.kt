/*
 * Builds a log message with a service creation result and its time cost; the message labels the
 * time cost in seconds.
 */
package com.tencent.wemeet.tmsdk.ipc

internal class WeMeetServiceHostRemoteService2(private val created: Boolean, private val timeCost: Long) :
    Function0<String> {
    override fun invoke(): String {
        return "wemeet service create result:${created}, time cost = ${timeCost} s"
    }
}
