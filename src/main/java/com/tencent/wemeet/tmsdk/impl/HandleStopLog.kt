package com.tencent.wemeet.tmsdk.impl

/**
 * Formats the manager's startCount into the same log text HandleStartLog produces.
 */
private class HandleStopLog(private val manager: ApplicationLifeCycleManager) : () -> String? {
    override fun invoke(): String? = "mStartedCounter = ${manager.startCount}"
}
