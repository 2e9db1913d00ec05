/*
 * Captures a memory snapshot for each `MemMessage` passed to `handleMessage`: time, used JVM heap,
 * and VSS/RSS when process status can be read. It keeps the most recent snapshots in a rolling
 * window and logs them. Every non-timer message increments `oomCount` and hands up to three recent
 * heap sizes, in KB, to `reportMemList` on the main thread. `start` launches
 * `startMemoryReporting` once per process, and `loadUrl` launches `sendLoadUrl` on the Default
 * dispatcher.
 */
package com.tencent.wemeet.components.webview

import android.annotation.SuppressLint
import com.tencent.wemeet.sdk.util.ProcessInfoProvider
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.text.SimpleDateFormat
import java.util.ArrayDeque
import java.util.Date
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel

object WebviewOOMDetector {
    internal val channel = Channel<MemMessage>()
    private val recentRecords = ArrayDeque<MemMessage>()
    private val scope = CoroutineScope(Dispatchers.Default)
    private val started = AtomicBoolean(false)
    internal var oomCount = 0

    @SuppressLint("ConstantLocale")
    internal val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())

    fun loadUrl(url: String) {
        scope.launch {
            sendLoadUrl(url)
        }
    }

    fun start() {
        // Only the first caller wins the compare-and-set and launches reporting; every later call
        // returns at once.
        if (!started.compareAndSet(false, true)) return
        scope.launch {
            startMemoryReporting()
        }
    }

    internal suspend fun handleMessage(message: MemMessage) {
        val runtime = Runtime.getRuntime()
        message.time = dateFormat.format(Date())
        // Used heap in bytes, computed as allocated heap minus the free part of it.
        message.jvmMem = runtime.totalMemory() - runtime.freeMemory()

        // If `readProcessStatus` returns null, `vss` and `rss` keep whatever values the message
        // already held.
        ProcessInfoProvider.readProcessStatus()?.let {
            message.vss = it.vssKbSize
            message.rss = it.rssKbSize
        }
        recentRecords.addLast(message)
        // A timer message logs the whole window, including itself; any other message logs only
        // itself.
        if (message.isTimer) {
            recentRecords.forEach {
                LoggerHolder.log(6, LogTag.DEFAULT.name, "$it", null, "unknown_file", "unknown_method", 0)
            }
        } else {
            LoggerHolder.log(6, LogTag.DEFAULT.name, "$message", null, "unknown_file", "unknown_method", 0)
        }

        // Trimming happens after logging and after the add, so a timer message can log up to 11
        // records before the window drops back to 10.
        if (recentRecords.size > 10) {
            recentRecords.removeFirst()
        }

        if (!message.isTimer) {
            oomCount++

            // 统计oom前最近几次的jvm heap信息
            val step = 3
            val descendingIterator = recentRecords.descendingIterator()
            var index = 0
            val memShots = mutableListOf<Long>()
            // The iterator runs newest first and the loop stops after three steps, so a window
            // holding only two records yields two entries.
            while (index < step) {
                if (descendingIterator.hasNext()) {
                    memShots.add((descendingIterator.next().jvmMem / 1024))
                }
                index++
            }
            // Reversing gives oldest-first order, so jvmMem values of 3072, 4096 and 5120 bytes
            // become "3,4,5".
            val jvmMemsString = memShots.asReversed().joinToString(",")

            withContext(Dispatchers.Main) {
                reportMemList(message, jvmMemsString)
            }
        }
    }
}
