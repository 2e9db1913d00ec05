/*
 * Adapts collectLogFiles into a two-Long function that returns the receiver's list of strings
 * unchanged.
 */
package com.tencent.wemeet.tmsdk.impl

internal class CommonServiceCollectLogFiles(private val receiver: CommonServiceImpl) : (Long, Long) -> List<String> {
    override fun invoke(p1: Long, p2: Long): List<String> = receiver.collectLogFiles(p1, p2)
}
