package com.tencent.wemeet.tmsdk.util

import android.os.Handler
import android.os.HandlerThread

/**
 * A started [HandlerThread] with a [Handler] on its looper, so work posted to [handler] runs one
 * task at a time on [thread].
 *
 * @param name thread name
 * @param daemon whether the thread keeps the process alive
 * @param priority the thread's process priority, as android.os.Process values
 */
class HandlerThreadHolder(name: String, daemon: Boolean, priority: Int) {
    val thread: HandlerThread = HandlerThread(name, priority).apply {
        isDaemon = daemon
        start()
    }

    val handler: Handler = Handler(thread.looper)
}
