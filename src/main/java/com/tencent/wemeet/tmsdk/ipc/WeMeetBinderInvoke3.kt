/*
 * Supplies fixed text saying the call waits for application initialization.
 */
package com.tencent.wemeet.tmsdk.ipc

private class WeMeetBinderInvoke3 : () -> String {
    override fun invoke(): String {
        return "wait for application to init"
    }
}
