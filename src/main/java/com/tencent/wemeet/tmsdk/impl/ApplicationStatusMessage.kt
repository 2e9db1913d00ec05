/*
 * Builds the text "setApplicationStatus: " followed by the given state's string form, anew on each
 * call.
 */
package com.tencent.wemeet.tmsdk.impl

import com.tencent.wemeet.tmsdk.ipc.Const

internal class ApplicationStatusMessage(private val state: Const.AppState) : () -> String? {
    override fun invoke(): String? {
        return "setApplicationStatus: ${state}"
    }
}
