/*
 * After a service start attempt, waits and then reports whether IpcState now holds a remote
 * service. With true, it waits up to 20 seconds on IpcState's request condition, to be woken early
 * when signalled. With false, it simply sleeps for one second.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.SystemClock
import java.util.concurrent.TimeUnit

class StartSuccessAfterRetry : (Boolean) -> Boolean {
    override fun invoke(params: Boolean): Boolean {
        if (params) {
            // If another thread already holds the request lock, the wait is skipped and the check
            // runs at once.
            if (IpcState.instance.getRequestLock().tryLock()) {
                try {
                    //阻塞线程等待
                    IpcState.instance.getRequestCondition().await(
                        20000L,
                        TimeUnit.MILLISECONDS
                    )
                } catch (e: InterruptedException) {
                } finally {
                    IpcState.instance.getRequestLock().unlock()
                }
            }
        } else {
            SystemClock.sleep(1000)
        }
        // The result depends only on whether a remote service is now set, not on how the wait
        // ended.
        return IpcState.instance.getRemoteService() != null
    }
}
