package com.tencent.wemeet.sdk.meeting.inmeeting

/**
 * Runnable bound to a CantBackToast target.
 */
abstract class TargetRunnable(val target: CantBackToast): Runnable {

}
