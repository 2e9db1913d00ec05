/*
 * Tells which Android process the current code runs in and maps a remote id to the service class
 * for that id. Each helper reads the Application from AppContextHolder and asks ProcessUtil, or
 * the process name, what kind of process this is. The require* functions use check, so a mismatch
 * throws IllegalStateException with the action named in the message. RemoteProcessHelper forwards
 * to these top-level functions.
 */
package com.tencent.wemeet.ipc

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.DeadObjectException
import com.tencent.wemeet.sdk.app.AppContextHolder
import com.tencent.wemeet.sdk.os.ProcessUtil
import com.tencent.wemeet.sdk.util.log.LogTag
import com.tencent.wemeet.sdk.util.log.LoggerHolder

/**
 * Only id 1 is mapped, to WebCommunicateService; every other id throws IllegalArgumentException.
 */
fun getServiceClass(remoteId: Int): Class<out RemoteCommunicateService> {
    return when (remoteId) {
        1 -> WebCommunicateService::class.java
        else -> throw IllegalArgumentException("Invalid remoteId = $remoteId")
    }
}

/**
 * A web process is recognised only by its process name ending in ":wemeet.web".
 */
private fun isWebProcess(app: Application): Boolean {
    val processName = ProcessUtil.getProcessName(app)
    return processName.endsWith(":wemeet.web")
}

fun requireMainProcess(action: String) {
    val app = AppContextHolder.application
    check(ProcessUtil.isWemeetProcessAlias(app)) {
        "$action must running on main process!"
    }
}

/**
 * Both checks must be false: a process counts as remote only when ProcessUtil treats it as neither
 * main nor the wemeet alias.
 */
fun requireRemoteProcess(action: String) {
    val app = AppContextHolder.application
    check(!ProcessUtil.isMainProcess(app) && !ProcessUtil.isWemeetProcessAlias(app)) {
        "$action must running on remote process!"
    }
}

fun requireWebProcess(action: String) {
    val app = AppContextHolder.application
    check(isWebProcess(app)) {
        "$action must running on web process!"
    }
}

fun requireRemoteRuntime(action: String) {
    check(RemoteRuntime.isEnabled) {
        "$action require RemoteRuntime.enable = true"
    }
}

/**
 * Returns true only if a running process name ends in ":wemeet". It returns false when the list is
 * null or has no match, and when the system service has died, which is logged at level 3.
 */
fun isMainProcessAlive(): Boolean {
    val app = AppContextHolder.application
    val activityManager = app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    try {
        return activityManager.runningAppProcesses?.find { it.processName.endsWith(":wemeet") } != null
    } catch (e: DeadObjectException) {
        LoggerHolder.log(
            3, LogTag.DEFAULT.name,
            "isMainProcessAlive DeadObjectException, \n${e.stackTraceToString()}",
            null, "unknown_file", "unknown_method", 0
        )
    }
    return false
}

/**
 * A web process gives 1, the id that getServiceClass maps to WebCommunicateService; any other
 * process gives 0.
 */
fun getProcessType(): Int {
    return if (isWebProcess(AppContextHolder.application)) {
        1
    } else {
        0
    }
}

/** The functions of this file under the name callers reach them by. */
object RemoteProcessHelper {
    fun getServiceClass(remoteId: Int): Class<out RemoteCommunicateService> =
        com.tencent.wemeet.ipc.getServiceClass(remoteId)

    fun requireMainProcess(action: String) = com.tencent.wemeet.ipc.requireMainProcess(action)

    fun requireRemoteProcess(action: String) = com.tencent.wemeet.ipc.requireRemoteProcess(action)

    fun requireWebProcess(action: String) = com.tencent.wemeet.ipc.requireWebProcess(action)

    fun requireRemoteRuntime(action: String) = com.tencent.wemeet.ipc.requireRemoteRuntime(action)

    fun isMainProcessAlive(): Boolean = com.tencent.wemeet.ipc.isMainProcessAlive()

    fun getProcessType(): Int = com.tencent.wemeet.ipc.getProcessType()

    /** The id this process registers under: the same number as [getProcessType]. */
    fun currentRemoteId(): Int = getProcessType()
}
