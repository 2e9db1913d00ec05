package com.tencent.wemeet.tmsdk.impl

/**
 * Formats the manager's startCount into a log line, reading it only when invoked.
 */
private class HandleStartLog(private val manager: ApplicationLifeCycleManager) : () -> String? {
    override fun invoke(): String? = "mStartedCounter = ${manager.startCount}"
}
