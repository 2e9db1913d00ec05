package com.tencent.wemeet.tmsdk.impl

/**
 * Formats the manager's resumeCount into a log line, reading it only when invoked.
 */
private class HandleResumeLog(private val manager: ApplicationLifeCycleManager) : () -> String? {
    override fun invoke(): String? = "mResumedCounter = ${manager.resumeCount}"
}
