/*
 * Holds an in-meeting message's fields and builds its log line only when invoke runs, so it can
 * serve as a () -> Any? message supplier.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import android.os.Bundle
import com.tencent.wemeet.tmsdk.ipc.Const

private class InMeetingMessageDescription(
    private val callback: Const.Callback,
    private val errorCode: Int,
    private val message: String?,
    private val result: Bundle?,
) : () -> Any? {
    override fun invoke(): String {
        return "inmeeting message action:$callback errorCode:$errorCode msg:$message result:$result"
    }
}
