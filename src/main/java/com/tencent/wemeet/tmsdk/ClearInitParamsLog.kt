/*
 * A singleton log-message supplier; invoking it always returns the fixed text "save init params
 * empty".
 */
package com.tencent.wemeet.tmsdk

internal object ClearInitParamsLog : () -> String? {

    override fun invoke(): String? {
        return logMessage
    }

    private val logMessage: String?
        get() {
            return "save init params empty"
        }
}
