/*
 * Contract for running one queued event and telling the queue whether it may advance now.
 */
package com.syvonix.lib.applet.main.event

interface EventHandler {

    enum class HandleResult {
        // 处理完毕,执行下一个事件
        HANDLE_NEXT_EVENT,

        // 执行过程中需要等待Callback,比如reLaunch
        WAIT_FOR_SIGNAL
    }

    fun handle(event: FinAppletApiEvent): HandleResult
}
