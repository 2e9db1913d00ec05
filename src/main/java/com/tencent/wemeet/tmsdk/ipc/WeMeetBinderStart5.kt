/*
 * Supplies fixed text reporting a wait for startup to finish.
 */
package com.tencent.wemeet.tmsdk.ipc

private class WeMeetBinderStart5 : () -> String {
    override fun invoke(): String {
        return "waiting for startup"
    }
}
