/*
 * A log-message supplier that, when invoked, returns text that embeds the given initParams,
 * including null.
 */
package com.tencent.wemeet.tmsdk

internal class GetSavedInitParamsLog(private val initParams: String?) : () -> String? {

    override fun invoke(): String? {
        return logMessage
    }

    private val logMessage: String?
        get() {
            return "get saved init params $initParams"
        }
}
