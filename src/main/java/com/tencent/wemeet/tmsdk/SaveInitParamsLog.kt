/*
 * A log-message supplier that, when invoked, returns "save init params:" followed by the given
 * initParams.
 */
package com.tencent.wemeet.tmsdk

internal class SaveInitParamsLog(private val initParams: String?) : () -> String? {

    override fun invoke(): String? {
        return logMessage
    }

    private val logMessage: String?
        get() {
            return "save init params: $initParams"
        }
}
