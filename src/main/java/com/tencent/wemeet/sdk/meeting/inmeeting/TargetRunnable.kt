package com.tencent.wemeet.sdk.meeting.inmeeting

/**
 * Runnable bound to a CommunicateCtrlHelper target.
 */
abstract class TargetRunnable(val target: CommunicateCtrlHelper): Runnable {

}
