/*
 * Names threads VmLaunch Thread #1, #2 and so on, counting per factory instance.
 */
package com.tencent.wemeet.sdk.app

import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class VmLaunchThreadFactory : ThreadFactory {
    private val threadCounter = AtomicInteger(1)

    override fun newThread(r: Runnable): Thread {
        return Thread(r, "VmLaunch Thread #" + threadCounter.getAndIncrement())
    }
}
