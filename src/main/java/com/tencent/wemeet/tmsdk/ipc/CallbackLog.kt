/*
 * Formats one callback (service type, callback kind, code, message and result Bundle) into a log
 * line, built only when invoked.
 */
package com.tencent.wemeet.tmsdk.ipc

import android.os.Bundle

internal class CallbackLog(
    val service: IpcService,
    val callback: Const.Callback,
    val code: Int,
    val msg: String?,
    val result: Bundle?
) : () -> String? {
    fun describe(): String? =
        "callback service: ${service.getServiceType()}, callback: ${callback}, code: ${code}, msg: ${msg}, result: ${result}"

    override fun invoke(): String? = describe()
}
