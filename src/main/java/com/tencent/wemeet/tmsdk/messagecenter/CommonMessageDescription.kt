/*
 * Holds a common message's fields and builds its log line only when invoke runs, so it can be
 * passed wherever a () -> Any? message supplier is expected.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import android.os.Bundle
import com.tencent.wemeet.tmsdk.ipc.Const

private class CommonMessageDescription(
    private val callback: Const.Callback,
    private val errorCode: Int,
    private val message: String?,
    private val result: Bundle?,
) : () -> Any? {
    override fun invoke(): String {
        return "common message action:$callback errorCode:$errorCode msg:$message result:$result"
    }
}
