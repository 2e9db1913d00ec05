/*
 * Works out the name of the current process by reading /proc/<pid>/cmdline first. If that read
 * yields nothing, it asks the ActivityManager for the running-process list and caches the name it
 * finds there. isMainProcess and matchesProcessType both build on that name. The object also sorts
 * RemoteCommunicateCtrl lists by ascending priority and closes streams by logging errors instead
 * of throwing them.
 */
package com.tencent.wemeet.sdk.process

import android.app.ActivityManager
import android.content.Context
import android.os.Process
import android.text.TextUtils
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder
import java.io.Closeable
import java.io.FileInputStream
import java.util.Collections
import java.util.Comparator

object ProcessHelper
{
    @JvmStatic
    fun isMainProcess(context: Context): Boolean
    {
        val pkgName = context.packageName
        val processName = getProcessName(context)
        // The main process is named exactly after the package, so a secondary process such as
        // "pkg:remote" fails this test; a null process name also gives false.
        return pkgName != null && pkgName.equals(processName, ignoreCase = true)
    }

    // 3 matches any process, 1 only the main process, 2 only the other processes
    @JvmStatic
    fun matchesProcessType(ctx: Context, processType: Int): Boolean
    {
        // Trace: type 2 called from the main process fails the first two branches, and the last
        // one gives !true, which is false.
        return if (processType == 3)
        {
            true
        } else if (isMainProcess(ctx) && (processType == 1))
        {
            true
        } else !isMainProcess(ctx) && (processType == 2)
    }

    @JvmStatic
    fun sort(tasks: MutableList<RemoteCommunicateCtrl>)
    {
        // A list of zero or one element is already ordered, so the sort is skipped.
        if (tasks.size <= 1)
        {
            return
        }
        // Collections.sort is stable, so tasks with equal priority keep their relative order, and
        // lower priority values come first.
        Collections.sort(tasks, priorityComparator)
    }

    fun getProcessName(context: Context?): String?
    {
        // The cmdline read needs no Context, so it is tried first; the ActivityManager lookup runs
        // only when it gives null or an empty string.
        var processName = readProcessCmdline()
        if (TextUtils.isEmpty(processName) && context != null)
        {
            processName = queryProcessName(context)
        }
        return processName
    }

    private fun queryProcessName(context: Context?): String?
    {
        if (context == null)
        {
            return null
        }
        // Once a name has been found it is reused for the life of the process; a failed lookup
        // leaves the cache null, so a later call tries again.
        if (cachedProcessName != null)
        {
            return cachedProcessName
        }
        val pid = Process.myPid()
        val mActivityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // A null process list returns null without touching the cache; if no entry has the current
        // pid, the cache stays null.
        for (appProcess in mActivityManager.runningAppProcesses ?: return null)
        {
            if (appProcess != null && (appProcess.pid == pid))
            {
                cachedProcessName = appProcess.processName
                break
            }
        }
        return cachedProcessName
    }

    private fun readProcessCmdline(): String?
    {
        val file = "/proc/${Process.myPid()}/cmdline"
        // One read takes at most 4096 bytes, so a longer command line is cut off; read returns -1
        // at end of file, which the cmdLength > 0 test treats like a failure.
        val buffer = ByteArray(4096)
        var fis: FileInputStream? = null
        var cmdLength = 0
        try
        {
            fis = FileInputStream(file)
            cmdLength = fis.read(buffer)
        } catch (e: Exception)
        {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "Exception e:$e", null, "unknown_file", "unknown_method", 0)
        } finally
        {
            closeQuietly(fis)
        }
        // cmdline is NUL-padded, so strip every control character along with spaces
        return if (cmdLength > 0)
        {
            String(buffer, 0, cmdLength).trim { it <= ' ' }
        } else null
    }

    // Returns true only when close ran without throwing; a null argument or a failed close both
    // give false.
    fun closeQuietly(closeable: Closeable?): Boolean
    {
        if (closeable == null)
        {
            return false
        }
        try
        {
            closeable.close()
        } catch (e: Exception)
        {
            LoggerHolder.log(4, LogTag.DEFAULT.name, "Exception e:$e", null, "unknown_file", "unknown_method", 0)
            return false
        }
        return true
    }

    // Only queryProcessName writes this field, and the cmdline path never stores its result here.
    private var cachedProcessName: String? = null
    private val priorityComparator: Comparator<RemoteCommunicateCtrl> = Comparator<RemoteCommunicateCtrl> { g1, g2 -> compareByPriority(g1, g2) }

    private fun compareByPriority(g1: RemoteCommunicateCtrl, g2: RemoteCommunicateCtrl): Int
    {
        // Ascending order: priority 1 sorts before 5 because 1 - 5 = -4 is negative.
        return g1.getPriority() - g2.getPriority()
    }
}
