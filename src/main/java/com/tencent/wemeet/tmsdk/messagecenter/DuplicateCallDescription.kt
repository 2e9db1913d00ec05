/*
 * Supplies, when invoked, a log message reporting a repeated API call for the given callback
 * action.
 */
package com.tencent.wemeet.tmsdk.messagecenter

import com.tencent.wemeet.tmsdk.ipc.Const

class DuplicateCallDescription(
    private val callback: Const.Callback,
) : () -> Any? {
    override fun invoke(): Any {
        return "duplicate api call, action=$callback"
    }
}
