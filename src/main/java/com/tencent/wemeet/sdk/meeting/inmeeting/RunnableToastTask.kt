package com.tencent.wemeet.sdk.meeting.inmeeting

/**
 * Wraps a Runnable so it can travel as a TargetRunnable tied to a CantBackToast.
 */
class RunnableToastTask(private val action: Runnable, private val toast: CantBackToast) : TargetRunnable(toast) {
    override fun run() {
        action.run()
    }
}
