/*
 * Runs queued IPC tasks one at a time on the main thread, in the order they were added. Callers
 * enqueue with addIPCMessageToQueue and start the chain with processNextMessage. Each handler
 * message runs one task and posts the next, so the chain continues until the queue is empty or the
 * bind condition is false, and then any tasks still pending are dropped.
 */
package com.tencent.wemeet.sdk.appcommon.remote

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * deal ipc message, ensure call in order
 */
object IPCQueueProcessingCenter {
    /**
     * Timeout in milliseconds, shared by offer and poll on the wait queue.
     */
    private const val IPC_PROCESS_TIME_OUT = 100L
    internal const val IPC_MESSAGE_NEXT = 0

    interface IPCMessageInterface {
        fun process()
    }

    class IPCUnitMessage(private val function: () -> Unit) : IPCMessageInterface {
        override fun process() {
            function.invoke()
        }

    }

    @Volatile
    private var mIPCWaitQueue = LinkedBlockingQueue<IPCMessageInterface>()

    private val mHandler: Handler = object :Handler(Looper.getMainLooper())
    {
        override fun handleMessage(msg: Message) {
            // Any other what value is only logged and ends the chain.
            if (msg.what == IPC_MESSAGE_NEXT){
                execMessageFunc()
            } else {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "invalid message, ${msg.what}", null, "unknown_file", "unknown_method", 0)
            }
        }

    }

    /**
     * Runs at most one task per call while holding the queue lock. It then posts IPC_MESSAGE_NEXT,
     * so the next task runs in a later main-loop turn rather than recursively.
     */
    internal fun execMessageFunc() {
        synchronized(mIPCWaitQueue)
        {
            if (!mIPCWaitQueue.isEmpty() && WebClient.CROSS_PROCESS_BIND_CONDITION) {
                val ipcmi = mIPCWaitQueue.poll(IPC_PROCESS_TIME_OUT, TimeUnit.MILLISECONDS)
                ipcmi?.process()
                mHandler.sendEmptyMessage(IPC_MESSAGE_NEXT)
            } else {
                // Reached when the queue is empty or WebClient.CROSS_PROCESS_BIND_CONDITION is
                // false; in the second case waiting tasks are discarded, not deferred.
                mIPCWaitQueue.clear()
            }
        }
    }

    private fun isNotEmpty():Boolean {
        return mIPCWaitQueue.isNotEmpty()
    }

    @Synchronized
    fun addIPCMessageToQueue(message: IPCMessageInterface) {
        synchronized(mIPCWaitQueue)
        {
            try {
                // The queue is built with the default capacity of Integer.MAX_VALUE, so the 100 ms
                // wait only applies once that many tasks are pending.
                mIPCWaitQueue.offer(message, IPC_PROCESS_TIME_OUT, TimeUnit.MILLISECONDS)
            } catch (e: IllegalArgumentException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "error: ${e.message}", null, "unknown_file", "unknown_method", 0)
            } catch (e: NullPointerException) {
                LoggerHolder.log(3, LogTag.DEFAULT.name, "error: ${e.message}", null, "unknown_file", "unknown_method", 0)
            }
        }
    }

    /**
     * Posts nothing when the queue is empty. A call made while a chain is running adds one more
     * message, which runs one further task in order or clears an empty queue.
     */
    @Synchronized
    fun processNextMessage()
    {
        if (isNotEmpty()) {
            mHandler.sendEmptyMessage(IPC_MESSAGE_NEXT)
        }
    }


}
