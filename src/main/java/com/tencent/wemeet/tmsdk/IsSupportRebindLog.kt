/*
 * A log-message supplier that, when invoked, returns text embedding the supportRebind flag passed
 * to the constructor.
 */
package com.tencent.wemeet.tmsdk

internal class IsSupportRebindLog(private val supportRebind: Boolean) : () -> String? {

    override fun invoke(): String? {
        return logMessage
    }

    private val logMessage: String?
        get() {
            return "get support rebind $supportRebind"
        }
}
