/*
 * Supplies the log message used while a service connection is in progress.
 */
package com.tencent.wemeet.tmsdk.ipc

class ServiceConnectingLog : () -> String? {
    override fun invoke(): String? {
        return "service is connecting now"
    }
}
