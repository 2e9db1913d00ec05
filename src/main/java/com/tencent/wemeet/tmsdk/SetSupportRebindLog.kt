/*
 * A log-message supplier that, when invoked, returns text embedding the supportRebind flag it was
 * constructed with.
 */
package com.tencent.wemeet.tmsdk

internal class SetSupportRebindLog(private val supportRebind: Boolean) : () -> String? {

    override fun invoke(): String? {
        return logMessage
    }

    private val logMessage: String?
        get() {
            return "set support rebind $supportRebind"
        }
}
