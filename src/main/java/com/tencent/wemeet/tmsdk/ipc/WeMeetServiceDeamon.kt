/*
 * Manages reconnection to the service through a ServiceController, with an InitCallbackHolder
 * deciding how many restarts are allowed. checkToRestart and the first pass of
 * startServiceMayRetry both call afterCheck, which runs the reconnect step only when it admits the
 * attempt; reset restores that budget. startServiceMayRetry then calls the caller's callback until
 * it returns true. DefaultRetryStrategy is used unless another holder is passed in.
 */
package com.tencent.wemeet.tmsdk.ipc

import com.tencent.wemeet.tmsdk.util.SdkReporter
import com.tencent.wemeet.tmsdk.util.logger.SDKLogUtils
import java.util.LinkedList

class WeMeetServiceDeamon constructor(
    private val binder: ServiceController,
    private val initCallbackHolder: InitCallbackHolder = DefaultRetryStrategy()
) {
    companion object

    fun getBinder(): ServiceController {
        return binder
    }

    /**
     * Returns whether the strategy admitted the restart, in which case the service was stopped and
     * unbound. An exception is logged and also answers true.
     */
    fun checkToRestart(): Boolean {
        return try {
            return initCallbackHolder.afterCheck {
                SDKLogUtils.info { "checkToRestart" }
                binder.stopAndUnbindService()
                binder.isBound()
            }
        } catch (e: Exception) {
            SDKLogUtils.errorWithTrace(e)
            true
        }
    }

    fun reset() {
        initCallbackHolder.reset()
    }

    /**
     * 启动服务，当失败的时候
     */
    fun startServiceMayRetry(
        /**
         * 回调函数参数：是否是重试
         */
        callback: (isRetry: Boolean) -> Boolean
    ): Boolean {
        var needRetry = false
        var retryCount = 0
        var result = false
        // Loops until the callback returns true. Only the first pass consults the strategy, so
        // later passes are limited by the callback alone.
        while (!result) {
            retryCount++
            if (needRetry) {
                // 重试就重启服务
                binder.resetConnection()
            }
            if (!needRetry) {
                try {
                    // On admission, the block sets needRetry and resets the connection, so the
                    // callback already gets true on this first pass. A refusal returns false
                    // without calling the callback; after an exception, the callback still runs.
                    if (!initCallbackHolder.afterCheck {
                            needRetry = true
                            binder.resetConnection()
                        }
                    ) {
                        return false
                    }
                } catch (e: Exception) {
                    SDKLogUtils.errorWithTrace(e) { "startServiceMayRetry error" }
                }
            }
            // Reports the pass number before each callback, starting at 1.
            SdkReporter.setInt("ipc_reconnect_count", retryCount)
            result = callback(needRetry)
        }
        return result
    }

    /**
     * 默认实现的重试策略
     */
    class DefaultRetryStrategy(private val retryCounts: Int = 3) : InitCallbackHolder {

        /**
         * Counts admissions since the last reset and grows in step with the list's size.
         */
        private var retryCount = 0

        private var lastRetryList: LinkedList<Long> = LinkedList<Long>()
        override fun reset() {
            retryCount = 0
            lastRetryList.clear()
        }

        override fun afterCheck(function0: () -> Unit): Boolean {
            SDKLogUtils.info { "afterCheck, retryCount=$retryCount" }
            // at most 10 checks pass in total
            if (retryCount < 10L) {
                val now = System.currentTimeMillis()
                // With the default retryCounts of 3, admissions happen at list sizes 0, 1, 2 and
                // 3. So four checks pass and the fifth returns false until reset; the limit of 10
                // binds only when retryCounts is 10 or more.
                if (lastRetryList.size <= retryCounts) {
                    retryCount += 1
                    lastRetryList.offer(now)
                    function0()
                    return true
                }
            }
            return false
        }
    }

}
