/*
 * Steps a BundleStep on the calling thread, feeding it the same Bundle each time, until it yields
 * or ends. Stage -1 ends the run. Stage 1 or 2 posts message 1, carrying the bundle, to a handler
 * on the main looper. That message is sent at once for stage 1 or after 2000 ms for stage 2.
 * handleMessage resumes runLoop with that bundle, so a run hops between synchronous bursts and
 * main-thread messages. The cancelled flag is shared state that stops both paths; any other stage
 * value loops straight into the next step.
 */
package com.tencent.wemeet.components.webview.preload

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.tencent.wemeet.sdk.util.CallbackHandler
import com.tencent.wemeet.sdk.util.log.LogTag

/**
 * 通过主线程 Handler 队列分步执行 step
 */
class BundleDispatcher(private var step: BundleStep) : Handler.Callback {
    interface BundleStep {
        fun nextStep(bundle: Bundle): Int
    }

    private var mHandler: Handler
    private var cancelled = false
    private var enabled = true

    /**
     * stage常量
     * 0: 进入step, section继续
     * 1: 进入step, section结束
     * 2: 进入step, section在2s后继续
     * -1: section结束
     */
    fun cancel() {
        this.cancelled = true
        this.mHandler.removeMessages(1)
    }

    fun runLoop(bundle: Bundle) {
        // Clearing the flag here lets a fresh runLoop call restart stepping after cancel.
        this.cancelled = false
        while (true) {
            if (this.cancelled) break
            val stage: Int = this.step.nextStep(bundle)
            if (stage == -1) {
                return
            } else if (stage == 1 || stage == 2) {
                // When disabled, stage 1 or 2 neither posts nor returns, so the next step runs
                // synchronously on this thread.
                if (!this.enabled) continue
                val message = this.mHandler.obtainMessage(1)
                message.data = bundle
                if (stage == 1) {
                    this.mHandler.sendMessage(message)
                    return
                }
                this.mHandler.sendMessageDelayed(message, 2000L)
                return
            } else {
                LogTag.DEFAULT
            }
        }
    }

    fun disable() {
        this.enabled = false
    }

    fun hasPendingMessages(): Boolean {
        return this.mHandler.hasMessages(1)
    }

    fun clearMessages() {
        this.mHandler.removeMessages(1)
    }

    override fun handleMessage(msg: Message): Boolean {
        if (msg.what != 1) return false
        // A message dispatched after cancel is consumed without stepping.
        if (!this.cancelled) this.runLoop(msg.data)
        return true
    }

    init {
        mHandler = CallbackHandler(Looper.getMainLooper(), this)
        enabled = true
    }

}
