/*
 * Reads memory and thread figures of the current process from /proc/self/status and ends or
 * restarts the app's processes through android.os.Process. killOtherProcesses and restartApp share
 * one pattern: list running processes via ActivityManager, pick one process by name, and kill
 * every other process with the same uid. They then either kill the picked one or pass its pid,
 * with a launch PendingIntent, to RebootService. The only mutable state is the volatile
 * isConnectionBroken flag.
 */
package com.tencent.wemeet.sdk.util

import android.app.ActivityManager
import android.app.PendingIntent
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Process
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.os.RebootService
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import com.tencent.wemeet.sdk.util.log.logWarn
import java.io.IOException
import java.io.RandomAccessFile

object ProcessInfoProvider {
    /** The object itself, as callers written against its Java form reach it. */
    val instance: ProcessInfoProvider get() = this

    /** True while this process has lost its connection to the main process. */
    @Volatile
    var isConnectionBroken: Boolean = false
        private set

    /** Told by the IPC clients when the connection to the main process drops (true). */
    fun updateConnectionState(broken: Boolean) {
        isConnectionBroken = broken
    }

    /**
     * 获取进程 pid
     */
    fun getPid(): Int {
        return Process.myPid()
    }
    
    /**
     * 读取当前进程状态 [/proc/xx/status]
     */
    fun readProcessStatus(): ProcessStatus? {
        // The object is returned even when the file cannot be opened or read, in which case the
        // IOException is logged; a field whose line is missing stays 0.
        val processStatus = ProcessStatus()
        var randomAccessFile: RandomAccessFile? = null
        try {
            randomAccessFile = RandomAccessFile("/proc/self/status", "r")
            while (true) {
                val line = randomAccessFile.readLine() ?: break
                when {
                    // VmSize: 120520 kB
                    line.startsWith("VmSize") && line.contains("kB") -> {
                        // Splitting on runs of whitespace turns "VmRSS:  136076 kB" into [VmRSS:,
                        // 136076, kB], so index 1 is the number, kept in kB.
                        val infoLine = line.split("\\s+".toRegex())
                        if (infoLine.size > 1) {
                            processStatus.vssKbSize = infoLine[1].toLong()
                        }
                    }
                    // VmRSS: 136076 kB
                    line.startsWith("VmRSS:") && line.contains("kB") -> {
                        val infoLine = line.split("\\s+".toRegex())
                        if (infoLine.size > 1) {
                            processStatus.rssKbSize = infoLine[1].toLong()
                        }
                    }
                    // Threads: 75
                    line.startsWith("Threads:") -> {
                        val infoLine = line.split("\\s+".toRegex())
                        if (infoLine.size > 1) {
                            processStatus.threadsCount = infoLine[1].toInt()
                        }
                    }
                }
            }
        } catch (e: IOException) {
            LoggerHolder.e(LogTag.DEFAULT, e)
        } finally {
            try {
                if (randomAccessFile != null) {
                    randomAccessFile.close()
                }
            } catch (e: IOException) {
                LoggerHolder.e(LogTag.DEFAULT, e)
            }
        }
        return processStatus
    }

    /**
     * 杀死同 uid 的其他进程，最后杀死主进程
     */
    fun killOtherProcesses(context: Context) {
        val activityManager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val myUid = context.applicationInfo.uid

        // The main process is the one named exactly as the package; same-uid processes with other
        // names, such as "pkg:push", count as the others.
        val myProcessName = context.packageName
        // If the system gives no process list, nothing is killed.
        val processInfoList = activityManager.runningAppProcesses ?: return
        var mainPid = -1
        val otherPidList = mutableListOf<ActivityManager.RunningAppProcessInfo>()
        for (info in processInfoList) {
            if (myProcessName == info.processName) {
                mainPid = info.pid
            }
            if (info.uid == myUid && info.processName != myProcessName) {
                otherPidList.add(info)
            }
        }

        // The main process goes last: if this runs inside it, killing it first would end the loop
        // before the others are killed. Example: with pkg, pkg:a and pkg:b under one uid, pkg:a
        // and pkg:b die, then pkg. If no process is named pkg, mainPid stays -1 and only the
        // others die.
        for (info in otherPidList) {
            LogTag.DEFAULT
            Process.killProcess(info.pid)
        }
        LogTag.DEFAULT
        if (mainPid != -1) Process.killProcess(mainPid)
    }

    /**
     * 应用重启方法，杀掉其他进程后通过 RebootService 重新启动主进程
     *
     * @param context
     */
    fun restartApp(context: Context) {
        // 获取启动主 Activity
        var intent =
            context.packageManager.getLaunchIntentForPackage(context.packageName)
        val packageManager = context.packageManager
        // If no activity resolves, the launch intent is used as it is; otherwise a new intent
        // names only the first resolved activity and carries FLAG_ACTIVITY_NEW_TASK.
        val resolveInfoList = packageManager.queryIntentActivities(intent!!, 0)
        if (resolveInfoList.isEmpty()) {
            logWarn("launch activity not found !!")
        } else {
            // 重新组织主 Activity 的 intent
            intent = Intent()
                .setComponent(ComponentName(context.packageName, resolveInfoList[0].activityInfo.name))
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        val requestCode = 100000
        // FLAG_CANCEL_CURRENT cancels any earlier PendingIntent with this request code so that the
        // new intent takes effect; from R on, FLAG_IMMUTABLE is added.
        val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // R为30，即 Android 11
                PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_CANCEL_CURRENT)
            } else {
                PendingIntent.getActivity(context, requestCode, intent, PendingIntent.FLAG_CANCEL_CURRENT)
            }
        val activityManager: ActivityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val myUid = context.applicationInfo.uid

        // Unlike in killOtherProcesses, the process kept here is the package name plus ":wemeet",
        // so the process named only by the package is among those killed.
        val myProcessName = context.packageName + ":wemeet"
        // A null list counts as empty: nothing is killed, and scheduleReboot still runs with
        // mainPid -1.
        val processInfoList = activityManager.runningAppProcesses.orEmpty()
        var mainPid = -1
        val otherPidList = mutableListOf<ActivityManager.RunningAppProcessInfo>()
        for (info in processInfoList) {
            if (myProcessName == info.processName) {
                mainPid = info.pid
            }
            if (info.uid == myUid && info.processName != myProcessName) {
                otherPidList.add(info)
            }
        }

        for (info in otherPidList) {
            LogTag.DEFAULT
            Process.killProcess(info.pid)
        }
        LogTag.DEFAULT
        RebootService.scheduleReboot(context, mainPid, pendingIntent)
    }

    /**
     * 杀死当前进程
     */
    fun killSelf(finishAllActivities: Boolean = false) {
        val pid = Process.myPid()
        val stackTrace = Thread.currentThread().stackTrace
        LoggerHolder.v(LogTag.DEFAULT, "killSelf pid = $pid, finishAllActivities = $finishAllActivities, trace = ${stackTrace.slice(3 until stackTrace.size).toString()}")
        if (finishAllActivities) {
            // Activities are finished in reverse of AppContextHolder's list order; this must
            // happen before killProcess, because after that call no code in this process runs.
            AppContextHolder.getActivityList().asReversed().forEach { it.finish() }
        }
        Process.killProcess(pid)
    }

    /**
     * Only vssKbSize, rssKbSize and threadsCount are filled by readProcessStatus; the Kb fields
     * hold kB as /proc reports them.
     */
    data class ProcessStatus(
            var totalByteSize: Long = 0L,
            var vssKbSize: Long = 0L,
            var rssKbSize: Long = 0L,
            var pssKbSize: Long = 0L,
            var javaHeapByteSize: Long = 0L,
            var threadsCount: Int = 0
    )
}
