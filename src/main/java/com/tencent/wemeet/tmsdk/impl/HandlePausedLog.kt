/*
 * Formats the manager's resumeCount into a log line, reading it only when invoked.
 */
package com.tencent.wemeet.tmsdk.impl

private class HandlePausedLog(private val manager: ApplicationLifeCycleManager) : () -> String? {
    override fun invoke(): String? = "mResumedCounter = ${manager.resumeCount}"
}
